/*
 * Binds feed articles to rows: the title as HTML, the publish date with GMT removed, and a
 * thumbnail read from the Drawable array the caller passes in and shares. When a row's slot is
 * empty, getView starts one ThumbnailTask for that position. The task downloads off the main
 * thread, stores the Drawable into the same array and calls notifyDataSetChanged, so the list
 * redraws and the next getView finds the image. The requested flags allow one download per
 * position for the adapter's whole life, even when that download fails.
 */
package com.jagran.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jagran.android.model.ItemModel;
import com.weldazo.jagran.josh.telugu.R;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Feed rows: title, date and thumbnail. Each thumbnail is downloaded once, in the background, into
 * its slot of the Drawable array, which the rows show from then on.
 */
public class NewAdapter extends ArrayAdapter<ItemModel> {

	private final int rowLayout;
	private final Drawable[] images;
	private final boolean[] requested;

	public NewAdapter(Context context, int rowLayout, List<ItemModel> items, Drawable[] images) {
		super(context, rowLayout, items);
		this.rowLayout = rowLayout;
		this.images = images;
		// Sized from images, so one position indexes both arrays alike.
		this.requested = new boolean[images.length];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		ItemModel item = getItem(position);
		((TextView) row.findViewById(R.id.news_title)).setText(Html.fromHtml(item.getTitle()));
		((TextView) row.findViewById(R.id.news_date)).setText(item.getPublishDate().replace("GMT", ""));
		((ImageView) row.findViewById(R.id.news_thumbnail)).setImageDrawable(images[position]);
		// An empty thumbnail path means the feed gave none, so no task starts and the row keeps
		// showing no image.
		if (images[position] == null && !requested[position] && item.getThumbNailPath().length() > 0) {
			requested[position] = true;
			new ThumbnailTask(position, item.getThumbNailPath()).execute();
		}
		return row;
	}

	private class ThumbnailTask extends AsyncTask<Void, Void, Drawable> {

		private final int position;
		private final String url;

		ThumbnailTask(int position, String url) {
			this.position = position;
			this.url = url;
		}

		@Override
		protected Drawable doInBackground(Void... params) {
			try {
				InputStream in = new URL(url).openStream();
				try {
					return Drawable.createFromStream(in, url);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				// Any failure, network or decoding, gives null instead of an exception on the
				// worker thread.
				return null;
			}
		}

		@Override
		protected void onPostExecute(Drawable drawable) {
			if (drawable != null) {
				// Runs on the main thread, so writing the shared array and notifying the list need
				// no locking.
				images[position] = drawable;
				notifyDataSetChanged();
			}
		}
	}
}
