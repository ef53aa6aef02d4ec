/*
 * A single message entry that converts itself into the list row that displays it.
 * MineMessageShelves shows the title in the row and both title and msg in a dialog when tapped.
 */
package com.priraro.app.mine.pojo;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.mine.vo.MineMessageShelves;

public class MessageItem extends TileItem implements Mapper<MineMessageShelves> {
    public String msg;
    public String title;

    /**
     * Leaves msg and title null and calls TileItem's no-argument constructor, unlike the
     * two-argument form below.
     */
    public MessageItem() {
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Passes 0, then the title before the message, to TileItem, and keeps both for the getters.
     */
    public MessageItem(String msg, String title) {
        super(0, title, msg);
        this.msg = msg;
        this.title = title;
    }

    @Override
    public MineMessageShelves transform() {
        // Creates a new row on every call, with this item as its data, so each row reads the
        // current msg and title from this item.
        MineMessageShelves shelves = new MineMessageShelves();
        shelves.setData(this);
        return shelves;
    }
}
