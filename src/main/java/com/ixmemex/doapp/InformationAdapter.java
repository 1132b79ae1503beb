/*
 * Backs an expandable list whose sections are InfoGroup objects: each group row shows a section's
 * title and icon, and each child row shows one of its entries rendered from HTML. Counts and
 * lookups read the groups list and each group's children on every call, so edits to those lists
 * appear once the list is told to refresh. Child rows keep both the anchors written in the HTML
 * and any plain web addresses, all made clickable.
 */
package com.ixmemex.doapp;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class InformationAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList groups;
    private LayoutInflater inflater;

    public InformationAdapter(Context context, ArrayList groups) {
        this.context = context;
        this.groups = groups;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Every element of groups must be an InfoGroup, and each child must be a String, as
        // getChildView casts it.
        ArrayList chList = ((InfoGroup) groups.get(groupPosition)).children;
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean lastInGroup, View convertView, ViewGroup parent) {

        // A recycled child row is reused; its text, font and links are all set again below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.info_child, null);

        // Children are parsed as HTML, so anchor and formatting tags become spans and literal
        // angle brackets must be escaped.
        Spanned childText = Html.fromHtml((String) getChild(groupPosition, childPosition));

        TextView tvInformationChild = (TextView) convertView.findViewById(R.id.tvInfoChild);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/geosanslight.ttf");

        // 19 sp text; the spacing call adds 1.5 px per line and multiplies line height by 1.5.
        tvInformationChild.setTextSize(19);
        tvInformationChild.setLineSpacing(1.5f, 1.5f);
        tvInformationChild.setText(childText);
        tvInformationChild.setTypeface(tf);

        // This runs after setText so it scans the final text. Web URLs in it become clickable;
        // Linkify drops the HTML links from the spannable text it links, so they are put back.
        URLSpan[] htmlLinks = childText.getSpans(0, childText.length(), URLSpan.class);
        Linkify.addLinks(tvInformationChild, Linkify.WEB_URLS);
        // The saved anchors go back at their original offsets, which still match because Linkify
        // changes spans, not characters; the check skips this if the view holds text that cannot
        // take spans.
        if (tvInformationChild.getText() instanceof Spannable)
            for (URLSpan link : htmlLinks)
                ((Spannable) tvInformationChild.getText()).setSpan(link, childText.getSpanStart(link), childText.getSpanEnd(link), 0);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty children list gives a section that expands to no rows.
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
        // Every id is zero, matching hasStableIds returning false.
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // A recycled header row is reused; its title, font and icon are set again below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.info_parent, null);

        InfoGroup group = (InfoGroup) getGroup(groupPosition);

        TextView tvInformationParent = (TextView) convertView.findViewById(R.id.tvInfoParent);

        tvInformationParent.setText(group.title);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/geosanslight.ttf");
        tvInformationParent.setTypeface(tf);
        tvInformationParent.setTextSize(22);

        ImageView iv = (ImageView) convertView.findViewById(R.id.ivIcon);
        // Each group supplies its own icon, so the image is replaced on every redraw even when the
        // row was recycled.
        iv.setImageResource(group.iconRes);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition,
                                     int childPosition) {
        return true;
    }
}
