/*
 * Feeds an expandable list with exactly one collapsible section: a header row with the given
 * header text and an arrow, and one child row with the given body text. Both rows are inflated
 * from layouts only when the list supplies no recycled view, then restyled each time with a font
 * loaded from the app's assets. Group and child counts are fixed at one, so the positions passed
 * in are ignored and every id is zero.
 */
package com.ixmemex.doapp;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class DescriptionAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String header;
    private String childText;

    public DescriptionAdapter(Context context, String header, String childText) {
        this.context = context;
        this.header = header;
        this.childText = childText;
        // The inflater is fetched once here and reused for every row that either view method
        // creates.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both positions are ignored because there is only one group holding one child.
        return childText;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean lastInGroup, View convertView, ViewGroup parent) {

        // A recycled view is reused as is; its text and style are set again below, so any earlier
        // content is overwritten.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.description_child, null);

        String childText = (String) getChild(groupPosition, childPosition);

        TextView tvInformationChild = (TextView) convertView.findViewById(R.id.tvDescriptionChild);
        // Size is in scaled pixels, the TextView default unit; the spacing call adds 1.3 px per
        // line and multiplies line height by 1.3.
        tvInformationChild.setTextSize(16);
        tvInformationChild.setLineSpacing(1.3f, 1.3f);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/geosanslight.ttf");
        // Asks for bold on the asset font; if the font has no bold face, Android draws a synthetic
        // bold.
        tvInformationChild.setTypeface(tf, Typeface.BOLD);


        tvInformationChild.setText(childText);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return header;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // Same reuse rule as the child row: a recycled header keeps its views, and the text, font
        // and arrow below are set again.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.description_layout, null);

        TextView tvDescriptionHeader = (TextView) convertView.findViewById(R.id.tvDescriptionHeader);

        tvDescriptionHeader.setText(header);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/geosanslight.ttf");
        tvDescriptionHeader.setTypeface(tf);

        ImageView ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);

        // The arrow points down while the section is open and right while it is closed, and it is
        // updated on every redraw of the header.
        if (isExpanded)
            ivArrow.setImageResource(R.drawable.arrows_down);
        else if (!isExpanded)
            ivArrow.setImageResource(R.drawable.arrows_right);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Every id is zero, so the list must not treat ids as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
