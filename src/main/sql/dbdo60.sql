-- The recipe database that ships as assets/dbdo60.db; the build makes it with sqlite3.
CREATE TABLE recipes(_ID INTEGER PRIMARY KEY, recipe_name TEXT, recipe_picture TEXT,
  recipe_availability TEXT, recipe_collection TEXT, recipe_meal TEXT, recipe_description TEXT,
  recipe_instructions TEXT, recipe_carbs TEXT, recipe_protein TEXT, recipe_fat TEXT,
  recipe_calories TEXT, recipe_dehydrating_time TEXT, recipe_prep_time TEXT, recipe_servings TEXT,
  recipe_yields TEXT);
CREATE TABLE categories(_ID INTEGER PRIMARY KEY, category_name TEXT, category_description TEXT);
CREATE TABLE recipe_categories(recipe_id INTEGER, category_id INTEGER);
CREATE TABLE appliances(_ID INTEGER PRIMARY KEY, appliance_name TEXT);
CREATE TABLE recipe_appliances(recipe_id INTEGER, appliance_id INTEGER);
CREATE TABLE ingredients(_ID INTEGER PRIMARY KEY, ingredient_subheading TEXT, ingredient_amount TEXT,
  ingredient_name TEXT, ingredient_notes TEXT);
CREATE TABLE recipe_ingredients(recipe_id INTEGER, ingredient_id INTEGER);
CREATE TABLE book_information(info_header TEXT, info_content TEXT, info_image TEXT);

INSERT INTO recipes VALUES
 (1, 'Marlees Salad', 'marlees_salad', 'owned', 'website', 'lunch', 'A crisp green salad.',
  'Toss the greens. Whisk the dressing and pour it over.', '20', '10', '70', '250', '0 hours', '15 minutes', '2', '4 cups'),
 (2, 'Tomato Soup', 'tomato_soup', 'owned', 'website', 'dinner', 'A warm blended soup.',
  'Blend everything until smooth, then warm it in the dehydrator.', '50', '10', '40', '180', '2 hours', '10 minutes', '2', '3 cups'),
 (3, 'Zucchini Noodles', 'zucchini_noodles', 'owned', 'website', 'lunch', 'Spiralized zucchini.',
  'Spiralize the zucchini and dress it.', '30', '15', '55', '200', '1 hour', '20 minutes', '2', '2 bowls'),
 (4, 'Carrot Soup', 'carrot_soup', 'owned', 'website', 'dinner', 'Carrot and ginger soup.',
  'Blend the carrots with ginger and water.', '60', '10', '30', '150', '0 hours', '10 minutes', '3', '4 cups'),
 (5, 'Kale Chips', 'kale_chips', 'unowned', 'nann_book', 'snack', 'Crunchy dried kale.',
  'Massage the kale with the coating and dehydrate.', '40', '20', '40', '120', '8 hours', '15 minutes', '4', '2 trays'),
 (6, 'Granola Bites', 'granola_bites', 'unowned', 'nann_book', 'breakfast', 'Seed granola bites.',
  'Mix, shape and dehydrate.', '55', '15', '30', '300', '12 hours', '25 minutes', '6', '24 bites'),
 (7, 'Seed Crackers', 'seed_crackers', 'unowned', 'nann_book', 'snack', 'Flax and sunflower crackers.',
  'Spread thin, score and dehydrate.', '20', '25', '55', '220', '10 hours', '20 minutes', '8', '32 crackers'),
 (8, 'Banana Pancakes', 'banana_pancakes', 'unowned', 'nann_book', 'breakfast', 'Soft dried pancakes.',
  'Blend, spread rounds and dehydrate.', '70', '10', '20', '260', '6 hours', '15 minutes', '4', '8 pancakes'),
 (9, 'Information', 'information', 'owned', 'website', 'info', 'About this book.',
  'Read the information pages.', '0', '0', '0', '0', '0 hours', '0 minutes', '0', '0');

INSERT INTO categories VALUES
 (1, 'Salads', 'Fresh salads and noodles.'),
 (2, 'Soups', 'Blended soups, warm or cool.'),
 (3, 'Snacks', 'Dehydrated snacks to keep.'),
 (4, 'Breakfasts', 'Morning food made ahead.');
INSERT INTO recipe_categories VALUES (1, 1), (3, 1), (2, 2), (4, 2), (7, 3), (5, 3), (8, 4), (6, 4), (6, 3);

INSERT INTO appliances VALUES (1, 'Blender'), (2, 'Dehydrator'), (3, 'Spiralizer');
INSERT INTO recipe_appliances VALUES (2, 1), (2, 2), (3, 3), (4, 1), (5, 2), (6, 2), (7, 2), (8, 1), (8, 2);

INSERT INTO ingredients VALUES
 (1, 'Salad', '2 cups', 'lettuce', NULL),
 (2, 'Salad', '1', 'cucumber', ', sliced'),
 (3, 'Dressing', NULL, 'lemon juice', ' to taste'),
 (4, 'Dressing', '2 tbsp', 'olive oil', NULL),
 (5, 'Soup', '4', 'tomatoes', NULL),
 (6, 'Noodles', '2', 'zucchini', NULL),
 (7, 'Soup', '6', 'carrots', NULL),
 (8, 'Chips', '1 bunch', 'kale', NULL),
 (9, 'Bites', '1 cup', 'seeds', NULL),
 (10, 'Crackers', '1 cup', 'flax seeds', NULL),
 (11, 'Pancakes', '2', 'bananas', NULL);
INSERT INTO recipe_ingredients VALUES (1, 1), (1, 2), (1, 3), (1, 4), (2, 5), (3, 6), (4, 7), (5, 8),
 (6, 9), (7, 10), (8, 11);

INSERT INTO book_information VALUES
 ('About the book', 'The recipes of the <b>book</b> and of the website.', 'info_book'),
 ('Tips', 'Keep dried food in closed jars.', 'info_tips');
