package com.ixmemex.doapp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

//helper for the recipe database that ships in the app's assets
public final class RecipeDbHelper extends SQLiteOpenHelper {
	/**
	 * Kept so copyDatabase can reach the assets; a short-lived Activity context here would stay
	 * referenced as long as this helper lives.
	 */
	private Context context;
	
	//constructor - pass the app context to SQLiteOpenHelper using super()
	public RecipeDbHelper(Context context) {
		// Version 1 never changes and onCreate/onUpgrade are empty, so the schema and rows come
		// only from the copied asset file.
		super(context, "dbdo60.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(android.database.sqlite.SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(android.database.sqlite.SQLiteDatabase db,
			int oldVersion, int newVersion) {

	}
	
	//method to check for a database's existence using openDatabase()
	private boolean databaseExists() {
		// Existence is tested by opening the file read-write, so a file that exists but cannot be
		// opened also counts as missing and will be overwritten.
		boolean checkDB = false;
		
		SQLiteDatabase openDB = null;

		//try catch is required because openDatabase throws SQLiteCantOpenDatabaseException
		try {
			//openDatabase throws if the DB can't be opened, leaving openDB null
			openDB = SQLiteDatabase.openDatabase(context.getDatabasePath("dbdo60.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}
		
		// Close before returning so this probe does not hold a second connection next to the
		// helper's own.
		if (openDB != null) {
			openDB.close();
		}
		
		//return true if openDatabase() indicates the db exists and false if not
		checkDB = (openDB != null) ? true : false;

		return checkDB;
	}
	
	//method to copy database into app private area
	public void copyDatabase() throws IOException {
		//check if database exists before trying to copy it again
		if (databaseExists() == false) {
			//open once so the databases folder exists before copying, and close it so the
			//copy is not hidden behind the open connection
			this.getReadableDatabase().close();
		
			// An I/O error during the copy reaches the caller; any other exception is swallowed.
			try (InputStream inStream = this.context.getAssets().open("dbdo60.db");
					OutputStream outStream = new FileOutputStream(context.getDatabasePath("dbdo60.db"))) {

				// Copies in 1024-byte chunks; a 10,000-byte asset takes ten reads, the last
				// writing 784 bytes.
				byte[] buffer = new byte[1024];
				int length;
				while ((length = inStream.read(buffer)) > 0) {
					outStream.write(buffer, 0, length);
				}
	
				// Closed here on success; the try also closes both streams if read or write throws.
				outStream.flush();
				outStream.close();
				inStream.close();
			} catch (IOException e) {
				throw e;
			} catch (Exception e) {
				@SuppressWarnings("unused")
				String errString = e.getMessage();
			}
		}
	}	
	
	//method to get all recipe details from database and return it as a List<RecipeItem>
	public List<RecipeItem> getAllRecipes() {
		
		List<RecipeItem> recipeItemList = new ArrayList<RecipeItem>();

		// Select All Query
		String selectQuery = "SELECT recipe_name, recipe_picture, recipe_availability FROM recipes";
		// Each query method opens and then closes the shared database, so two calls must not
		// overlap on this helper.
		SQLiteDatabase db = this.getWritableDatabase();
		
		try {
			// A cursor is also returned for an empty result; moveToFirst then fails, the do-while
			// is skipped and the empty list is returned with the cursor closed.
			Cursor cursor = db.rawQuery(selectQuery, null);
			
			// return null if the query gave no cursor
			if (cursor == null) {
				// This return skips db.close(), unlike every other path in the method.
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					RecipeItem item = new RecipeItem(cursor.getString(0), cursor.getString(1), cursor.getString(2));
					recipeItemList.add(item);
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}
		
		db.close();
		return recipeItemList;
	}

	//method to get all recipe details for a particular category	
	public List<RecipeItem> getRecipesByCategory(String category) {
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		List<RecipeItem> recipeItemList = new ArrayList<RecipeItem>();
		
		try {
			// Rows come out sorted by meal, then by name within each meal.
			Cursor cursor = db.rawQuery("SELECT recipe_name, recipe_picture, recipe_availability FROM recipes r " +
		    		"INNER JOIN recipe_categories rc ON (r._ID = rc.recipe_id) " + 
		    		"JOIN categories c ON (rc.category_id = c._ID) " + 
		    		"WHERE c.category_name == ? " +
		    		"ORDER BY recipe_meal, recipe_name", new String[] { category });
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					RecipeItem item = new RecipeItem(cursor.getString(0), cursor.getString(1), cursor.getString(2));
					recipeItemList.add(item);
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}
		
		db.close();
		return recipeItemList;
	}

	//method to get list of categories with recipes in them for the website
	public List<String> getWebsiteCategories() {
		

		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		List<String> categoryList = new ArrayList<String>();
		
		try {
			// The collection literal is fixed text, so this query has no bound argument.
			Cursor cursor = db.rawQuery("SELECT DISTINCT category_name FROM recipe_categories rc " +
		    		"INNER JOIN recipes r ON (rc.recipe_id = r._ID) " + 
		    		"JOIN categories c ON (rc.category_id = c._ID) " + 
		    		"WHERE r.recipe_collection == '" + "website" + "'", null);
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					categoryList.add(cursor.getString(0));
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}
		
		db.close();
		return categoryList;
	}
	
	//method to get list of categories for a particular book collection (for non-website categories)
	public List<String> getCategoriesByCollection(String bookCollection) {
		
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		List<String> categoryList = new ArrayList<String>();
		
		//map the full book name to its short collection name in the database
		String shortCollection;
		
		// Any title without the known book name maps to an empty collection, which normally
		// matches no rows and yields an empty list.
		shortCollection = "";
		

		// contains, so the full book title may carry extra words around this name.
		if (bookCollection.contains("Nuts About No Nuts"))
			shortCollection = "nann_book";
		
		try {
			Cursor cursor = db.rawQuery("SELECT DISTINCT category_name FROM recipe_categories rc " +
		    		"INNER JOIN recipes r ON (rc.recipe_id = r._ID) " + 
		    		"JOIN categories c ON (rc.category_id = c._ID) " + 
		    		"WHERE r.recipe_collection == " + "'" + shortCollection + "'", null);
			
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					categoryList.add(cursor.getString(0));
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}

		db.close();
		return categoryList;
	}	
	
	//method to update all recipes from particular book as "owned"
	public boolean markCollectionOwned(String bookCollection) {
		
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		boolean marked = false;
			
		try {
			// The argument is matched against recipe_collection directly, so callers pass the
			// short collection value, not the display title.
			db.execSQL("UPDATE recipes SET recipe_availability = 'owned' WHERE recipe_collection == ?", new Object[] { bookCollection });
			marked = true;
		} 
		catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}
		
		//close database
		db.close();
		// False when the update throws.
		return marked;
	}	
	
	//method to return picture for a recipe
	public String getRecipePicture(String recipe) {
	
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		String picture = "";
			
		try {
			// If several recipes share the name, the loop keeps the last row's value; with no
			// match the empty default is returned.
			Cursor cursor = db.rawQuery("SELECT recipe_picture FROM recipes WHERE recipe_name == ?", new String[] { recipe });
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					picture = cursor.getString(0);
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}

		db.close();
		return picture;
	}
	
	//method to return picture for category
	public List<String> getCategoryPictures(String category) {
		
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		List<String> recipePicsList = new ArrayList<String>();
		
		try {
			Cursor cursor = db.rawQuery("SELECT recipe_picture FROM recipes r " +
		    		"INNER JOIN recipe_categories rc ON (r._ID = rc.recipe_id) " + 
		    		"JOIN categories c ON (rc.category_id = c._ID) " + 
		    		"WHERE category_name == ?", new String[] { category });
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					recipePicsList.add(cursor.getString(0));
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}

		db.close();
		return recipePicsList;
	}	

	//method to get recipe descriptions
	public String getRecipeDescription(String recipe) {
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		String descriptionString = "";
		
		try {
			// Same rule as the picture lookup: last matching row wins, no match returns "".
			Cursor cursor = db.rawQuery("SELECT recipe_description FROM recipes WHERE recipe_name == ?", new String[] { recipe });
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					descriptionString = cursor.getString(0);
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}
		
		db.close();
		return descriptionString;
	}
	
	//method to get recipe instructions
	public String getRecipeInstructions(String recipe) {
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		String recipeInstructions = "";
		
		try {
			Cursor cursor = db.rawQuery("SELECT recipe_instructions FROM recipes WHERE recipe_name == ?", new String[] { recipe });
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					recipeInstructions = cursor.getString(0);
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}
		
		db.close();
		return recipeInstructions;
	}
	
	
	//method to get the category description
	public String getCategoryDescription(String category) {
		
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		String descriptionString = "";
		
		try {
			Cursor cursor = db.rawQuery("SELECT category_description FROM categories WHERE category_name == ?", new String[] { category });
			
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					descriptionString = cursor.getString(0);
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}

		db.close();
		return descriptionString;
	}	

	//method to get the appliances for a particular recipe
	public List<String> getRecipeAppliances(String recipe) {

		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		List<String> applianceList = new ArrayList<String>();
		
		try {
			Cursor cursor = db.rawQuery("SELECT appliance_name FROM recipes r " +
		    		"INNER JOIN recipe_appliances ra ON (r._ID = ra.recipe_id) " + 
		    		"JOIN appliances a ON (ra.appliance_id = a._ID) " +
		    		" WHERE recipe_name == ?", new String[] { recipe });
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					applianceList.add(cursor.getString(0));
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}

		db.close();
		return applianceList;
	}	
	
	//method to get nutritional info for a particular recipe
	public List<String> getNutrition(String recipe) {
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		List<String> nutritionList = new ArrayList<String>();
		
		try {
			// Each row adds four entries in the order carbs, protein, fat, calories; the list size
			// is four per matching row.
			Cursor cursor = db.rawQuery("SELECT recipe_carbs, recipe_protein, recipe_fat, recipe_calories FROM recipes " +
	    		" WHERE recipe_name == ?", new String[] { recipe });
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					nutritionList.add(cursor.getString(0));
					nutritionList.add(cursor.getString(1));
					nutritionList.add(cursor.getString(2));
					nutritionList.add(cursor.getString(3));
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}

		db.close();
		return nutritionList;
	}	
	
	//method to get the dehydrating time for a particular recipe
	public String getDehydratingTime(String recipe) {
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		String dehydratingTime = "";
			
		try {
			Cursor cursor = db.rawQuery("SELECT recipe_dehydrating_time FROM recipes " +
		    		" WHERE recipe_name == ?", new String[] { recipe });
				
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					dehydratingTime = cursor.getString(0);
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}

		db.close();
		return dehydratingTime;
	}	
		
	//method to get the prep time for a particular recipe
	public String getPrepTime(String recipe) {
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		String prepTime = "";
			
		try {
			Cursor cursor = db.rawQuery("SELECT recipe_prep_time FROM recipes " +
		    		" WHERE recipe_name == ?", new String[] { recipe });
				
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					prepTime = cursor.getString(0);
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}

		db.close();
		return prepTime;
	}
	
	//method to get the servings for a particular recipe
	public String getServings(String recipe) {
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		String servings = "";
		
		try {
			Cursor cursor = db.rawQuery("SELECT recipe_servings FROM recipes " +
		    		" WHERE recipe_name == ?", new String[] { recipe });
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					servings = cursor.getString(0);
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}

		db.close();
		return servings;
	}
	
	//method to get the yields for a particular recipe
	public String getYields(String recipe) {
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		String yields = "";
		
		try {
			Cursor cursor = db.rawQuery("SELECT recipe_yields FROM recipes " +
		    		" WHERE recipe_name == ?", new String[] { recipe });
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					yields = cursor.getString(0);
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}

		db.close();
		return yields;
	}
	
	//method to get the ingredients for a particular recipe
	public List<IngredientEntry> getIngredients(String recipe) {
		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		List<IngredientEntry> ingredientList = new ArrayList<IngredientEntry>();

		
		//get the recipe ID to be able to perform queries joining recipe_ingredients
		Cursor c = db.rawQuery("SELECT _ID FROM recipes WHERE recipe_name == ?", new String[] { recipe });
	
		//move to the first row; a name with no recipe row has no ingredients
		if (!c.moveToFirst()) {
			c.close();
			db.close();
			return ingredientList;
		}
		//get the recipe id for the given recipe name
		String recipeID = c.getString(0);
		c.close();

		try {
			//now we have recipe ID, get list of ingredients in that recipe
			Cursor cursor = db.rawQuery("SELECT ingredient_subheading, ingredient_amount, ingredient_name, ingredient_notes FROM ingredients ig INNER JOIN recipe_ingredients ri ON (ri.ingredient_id = ig._ID) WHERE recipe_id == " + recipeID + " ", null);
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					String recipeStr = "";
					// Notes are appended with no separator, so any spacing must live in the stored
					// notes text. A null amount together with null notes takes this branch and
					// prints "null name".
					if (cursor.getString(3) == null) {
						//don't display the ingredient notes if ingredient notes field is null
						recipeStr = cursor.getString(1) + " " + cursor.getString(2);
					} else if (cursor.getString(1) == null) { //don't display the ingredient amount if ingredient amount field is null
						// No amount: name then notes, with no leading space.
						recipeStr = cursor.getString(2) + cursor.getString(3);
					} else { //display the ingredient amount, name, and notes
						recipeStr = cursor.getString(1) + " " + cursor.getString(2) + cursor.getString(3);
					}
					
					// Column 0 is the subheading, passed apart so the list can group ingredients
					// under it.
					IngredientEntry item = new IngredientEntry(cursor.getString(0), recipeStr);
					ingredientList.add(item);
				} while (cursor.moveToNext());
				cursor.close();
			}
			
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
	    }

		db.close();
		return ingredientList;
	}
	
	//method to get the book info headers
	public List<String> getBookInfoHeaders() {
		

		//open the database
		SQLiteDatabase db = this.getWritableDatabase();
		List<String> headerList = new ArrayList<String>();
		
		try {
			Cursor cursor = db.rawQuery("SELECT  info_header FROM book_information", null);
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			} else {
				if (cursor.moveToFirst()) do {
					headerList.add(cursor.getString(0));
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}

		db.close();
		return headerList;
	}

	//method to get the book info contents
	public List<String> getBookInfoContents() {

		List<String> contentList = new ArrayList<String>();
		
		// Select All Query
		String selectQuery = "SELECT  info_content FROM book_information";
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			}
			
			if (cursor.moveToFirst()) do {
				contentList.add(cursor.getString(0));
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}
				
		db.close();
		return contentList;
	}
	
	//method to get the book info images
	public List<String> getBookInfoImages() {

		List<String> contentList = new ArrayList<String>();
		
		// Select All Query
		String selectQuery = "SELECT  info_image FROM book_information";

		SQLiteDatabase db = this.getWritableDatabase();
		
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			
			// return null if the query gave no cursor
			if (cursor == null) {
				return null;
			}
			
			if (cursor.moveToFirst()) do {
				contentList.add(cursor.getString(0));
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception e) {
			@SuppressWarnings("unused")
			String errString = e.getMessage();
		}
				
		db.close();
		return contentList;
	}
}
