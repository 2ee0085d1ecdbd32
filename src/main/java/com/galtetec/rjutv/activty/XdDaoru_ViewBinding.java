/*
 * Looks up the topbar and list views in the root view and assigns them to XdDaoru's fields; the
 * lookup fails if either id is missing or has the wrong type.
 */
package com.galtetec.rjutv.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;

public class XdDaoru_ViewBinding implements Unbinder {
  public XdDaoru_ViewBinding(XdDaoru target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {}
}
