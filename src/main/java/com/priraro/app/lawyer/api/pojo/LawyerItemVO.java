/*
 * Tile item for a lawyer, adding a follow flag.
 */
package com.priraro.app.lawyer.api.pojo;

import com.priraro.app.base.tile.TileItem;

public class LawyerItemVO extends TileItem {


  public boolean follow;

  public LawyerItemVO() {
    super();
  }

  public boolean isFollow() {
    return follow;
  }

  public void setFollow(boolean follow) {
    this.follow = follow;
  }

  /**
   * Passes 0 first, then the title before the tag, to the parent constructor.
   */
  public LawyerItemVO(String tag, String title) {
    super(0, title, tag);
  }
}
