/*
 * Gives article lists a concrete named ArrayList type; it adds no behaviour.
 */
package com.jagran.android.model;

import java.util.ArrayList;

/**
 * A list of articles.
 */
public class ItemModelList extends ArrayList<ItemModel> {
	private static final long serialVersionUID = 1L;
}
