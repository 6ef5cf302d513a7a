/*
 * Fixed layout ids for the PDF picker screen and its list row.
 */
package com.velnetia.pdfpickerlibrary;

public final class PdfLayouts {
  public static final int activityPdfList = 2131492945;

  public static final int itemPdfFile = 2131492980;
}
