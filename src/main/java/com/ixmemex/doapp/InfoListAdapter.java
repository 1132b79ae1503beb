/*
 * Fills an expandable list from a raw list of InfoGroup objects. Each group row shows its title,
 * font and icon, and each child row renders one HTML string from that group's children list as
 * styled text with clickable links. Rows are inflated on first use and then reused through
 * convertView. Every lookup indexes straight into the shared groups list, so positions must stay
 * within its bounds.
 */
package com.ixmemex.doapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class InfoListAdapter extends BaseExpandableListAdapter {
    
    /**
     * Each element is cast to InfoGroup when its row is bound, so any other element type fails
     * with a ClassCastException at that point.
     */
    private ArrayList groups;
    private LayoutInflater inflater;
    private Context context;
 
    public InfoListAdapter(Context context, ArrayList groups) {
        this.context = context;
        this.groups = groups;
        // The inflater is fetched once here and shared by both row builders.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
 
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ArrayList chList = ((InfoGroup) groups.get(groupPosition)).children;
        return chList.get(childPosition);
    }
 
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child and group id is 0, which matches hasStableIds returning false, so the list
        // cannot rely on ids to tell rows apart.
        return 0;
    }
 
    @Override
    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means layout parameters on the root of info_child are
            // not applied to the row.
            convertView = inflater.inflate(R.layout.info_child, null);
        }
        // Children are expected to be HTML strings; the cast fails for anything else.
        String temp = (String) getChild(groupPosition, childPosition);
        //load child text font
        Typeface bpFont = Typeface.createFromAsset(context.getAssets(), "fonts/geosanslight.ttf");
        
        //convert HTML in the text to styled text
        Spanned htmlSpan;
        htmlSpan = Html.fromHtml(temp);

        TextView tvChild = (TextView) convertView.findViewById(R.id.tvInfoChild);
        tvChild.setTypeface(bpFont);
        tvChild.setTextSize(19f);
        // Line height is the font's normal height times 1.3, plus 1.3 pixels.
        tvChild.setLineSpacing(1.3f, 1.3f);
        tvChild.setText(htmlSpan);

        // these lines allow links to work within the infoboxes
        tvChild.setMovementMethod(LinkMovementMethod.getInstance());
        tvChild.setLinkTextColor(Color.DKGRAY);
        // Linkify runs after setText and adds links for plain URLs, emails, phones and addresses;
        // it drops the HTML links, so they are put back on top.
        URLSpan[] htmlLinks = htmlSpan.getSpans(0, htmlSpan.length(), URLSpan.class);
        Linkify.addLinks(tvChild, Linkify.ALL);
        // Span offsets come from the parsed HTML taken before Linkify runs; the shown text has the
        // same characters, so each link goes back onto its original words.
        for (URLSpan link : htmlLinks)
            ((Spannable) tvChild.getText()).setSpan(link, htmlSpan.getSpanStart(link), htmlSpan.getSpanEnd(link), 0);
        return convertView;
    }
 
    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList chList = ((InfoGroup) groups.get(groupPosition)).children;
        return chList.size();
    }
 
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }
 
    @Override
    public int getGroupCount() {
        return groups.size();
    }
 
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }
 
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.info_parent, null);
        }
        // Only title and iconRes are read here; isExpanded does not change the row.
        InfoGroup group = (InfoGroup) getGroup(groupPosition);
        TextView tvGroup = (TextView) convertView.findViewById(R.id.tvInfoParent);
        tvGroup.setText(group.title);
        tvGroup.setTextSize(22f);
        
        //set font
        Typeface bpFont = Typeface.createFromAsset(context.getAssets(), "fonts/geosanslight.ttf");
        tvGroup.setTypeface(bpFont);
        
        //get parent ImageView and give it appropriate image
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
        ivIcon.setImageResource(group.iconRes);
        
        return convertView;
    }
 
    @Override
    public boolean hasStableIds() {
        return false;
    }
 
    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Returning true for every child lets child clicks reach the list's click listener.
        return true;
    }
}
