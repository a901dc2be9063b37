/*
 * Plain holder, not a RecyclerView.ViewHolder, with one HtmlTextView field that is set from
 * outside.
 */
package com.teldetor.novotek.novotek.ui.adapter.holder;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class UchstokDescHolder {

    public HtmlTextView punkt_desc;
}
