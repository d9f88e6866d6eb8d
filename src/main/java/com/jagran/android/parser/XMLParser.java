/*
 * Turns an RSS stream into ItemModels in one pull-parser pass over start tags. An item tag opens a
 * new model, which receives every following recognised tag until the next item tag, so elements
 * after an item's end tag still attach to it. parseJoshCommonNews opens the URL, hands the stream
 * to parse and closes it even when parsing throws.
 */
package com.jagran.android.parser;

import android.util.Xml;

import com.jagran.android.model.ItemModel;
import com.jagran.android.model.ItemModelList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Reads a category's RSS feed. Each item gives its title, link, pubDate and description (the body),
 * its media:thumbnail url (the list's thumbnail) and its enclosure url (the body image, "noimage"
 * when it has none).
 */
public class XMLParser {

	public static final String NO_IMAGE = "noimage";

	/**
	 * Downloads and parses the feed at url. A download or parse failure throws.
	 */
	public static List<ItemModel> parseJoshCommonNews(String url)
			throws IOException, XmlPullParserException {
		InputStream in = new URL(url).openStream();
		try {
			return parse(in);
		} finally {
			in.close();
		}
	}

	static List<ItemModel> parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the parser detect it from the XML declaration or the stream.
		parser.setInput(in, null);
		List<ItemModel> items = new ItemModelList();
		ItemModel item = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("item")) {
				item = new ItemModel();
				// Set before any enclosure arrives, so an item without one keeps NO_IMAGE and not
				// the empty default.
				item.setBodyImage(NO_IMAGE);
				items.add(item);
			} else if (item == null) {
				// the channel's own title and link come before the first item
			} else if (name.equals("title")) {
				item.setTitle(parser.nextText().trim());
			} else if (name.equals("link")) {
				item.setLink(parser.nextText().trim());
			} else if (name.equals("pubDate")) {
				item.setPublishDate(parser.nextText().trim());
			} else if (name.equals("description")) {
				item.setBody(parser.nextText().trim());
			} else if (name.equals("thumbnail")) {
				// When the tag has no url attribute, getAttributeValue returns null and that null
				// replaces the empty default.
				item.setThumbNailPath(parser.getAttributeValue(null, "url"));
			} else if (name.equals("enclosure")) {
				item.setBodyImage(parser.getAttributeValue(null, "url"));
			}
		}
		return items;
	}
}
