/*
 * Binds saved articles to rows with an HTML title, the date as stored, and a tick box. The box's
 * state lives in each ItemModel's checked flag, so ticks survive row recycling and the caller can
 * read them back later.
 */
package com.jagran.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jagran.android.model.ItemModel;
import com.weldazo.jagran.josh.telugu.R;

import java.util.List;

/**
 * Bookmark rows: title and date, with a tick box that marks the article for deletion.
 */
public class NewBookmarkAdapter extends ArrayAdapter<ItemModel> {

	private final int rowLayout;

	public NewBookmarkAdapter(Context context, int rowLayout, List<ItemModel> items) {
		super(context, rowLayout, items);
		this.rowLayout = rowLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		final ItemModel item = getItem(position);
		((TextView) row.findViewById(R.id.news_title)).setText(Html.fromHtml(item.getTitle()));
		((TextView) row.findViewById(R.id.news_date)).setText(item.getPublishDate());
		CheckBox check = (CheckBox) row.findViewById(R.id.news_check);
		// A recycled row's box still carries the listener of the item it showed before. Clearing
		// it first keeps setChecked on the next line from writing this item's state into that
		// earlier item.
		check.setOnCheckedChangeListener(null);
		check.setChecked(item.isChecked());
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				item.setChecked(isChecked);
			}
		});
		return row;
	}
}
