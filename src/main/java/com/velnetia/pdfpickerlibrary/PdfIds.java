/*
 * Fixed integer view ids for the PDF picker screens, used in place of generated R fields.
 */
package com.velnetia.pdfpickerlibrary;

public final class PdfIds {
  public static final int pdfListView = 2131297911;

  public static final int toolbar = 2131298806;

  public static final int fileNameText = 2131299227;

  public static final int emptyView = 2131299243;
}
