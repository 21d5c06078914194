package app.tv.ui;

import app.model.TvStreamMetadata;

import app.tv.meta.RowMetadata;

import types.ItemType;

import model.ListItem;

public final class TvRowItem extends ListItem {
    public static final ItemType DEFAULT_LAYOUT = ItemType.TV_TV_HORIZONTAL;
    public final TvStreamMetadata entry;
    public final int index;
    public final RowMetadata metadata;
    public final long sortKey;
    public final ItemType layoutStyle;
    public final boolean selectable;

    // Bit 2 of defaultMask means the index was not given and defaults to -1.
    public TvRowItem(TvStreamMetadata entry, int index, int defaultMask) {
        // For example, mask 3 gives index -1, while mask 1 keeps the passed index. Metadata is
        // always null here.
        this(entry, (defaultMask & 2) != 0 ? -1 : index, null);
    }

    @Override
    public final long getId() {
        return sortKey;
    }

    @Override
    public final ItemType getType() {
        return layoutStyle;
    }

    @Override
    public final boolean isPreview() {
        return selectable;
    }

    public TvRowItem(TvStreamMetadata entry, int index, RowMetadata metadata) {
        this.entry = entry;
        this.index = index;
        this.metadata = metadata;
        // The entry id wins over the metadata id. With neither, the sort key is -1.
        this.sortKey = entry != null ? entry.getId() : metadata != null ? metadata.getId() : -1L;
        this.layoutStyle = DEFAULT_LAYOUT;
        // Selectable only when an entry exists and its isLastPage flag is set.
        this.selectable = entry != null ? entry.isLastPage() : false;
    }
}
