/*
 * Turns a sort choice into a MediaStore ORDER BY clause for a media query.
 */
package com.seltetix.clear.uitl;

import android.provider.MediaStore;

public class SortUtil
{
	public enum SortMethod
	{
		NAME, SIZE, DATE, TYPE
	}

	public static String buildSortOrder(SortMethod sort)
	{
		String sortOrder = null;

		switch (sort)
		{
			case NAME:
			{
				sortOrder = MediaStore.MediaColumns.TITLE + " asc";
				break;
			}
			case SIZE:
			{
				sortOrder = MediaStore.MediaColumns.SIZE + " asc";
				break;
			}
			case DATE:
			{
				// Newest changes come first, while the other choices sort ascending.
				sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " desc";
				break;
			}
			case TYPE:
			{
				// Groups by MIME type first, then orders by title within each type.
				sortOrder = MediaStore.MediaColumns.MIME_TYPE + " asc, " + MediaStore.MediaColumns.TITLE + " asc";
				break;
			}
		}
		return sortOrder;
	}
}
