/*
 * These tests check that each model's CREATOR reads back exactly the layout its writeToParcel
 * wrote. Each test writes a model into a Parcel, rewinds the Parcel and reads it with the creator.
 * It then compares the result with the original through equals. A check that no bytes are left
 * over shows the reader consumed exactly what the writer produced. The Robolectric application is
 * the plain Application, so the models run without the app's startup.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The model creator reads each model back in the layout that the model's writeToParcel writes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the models alone, without the app's start
public class ParcelCreatorTest {

    @Test
    public void ekInfoComesBackFromItsParcelWithNestedEpisodesSeasonsAndGoods() {
        // This one Episode is reused as EkInfo's single episode, inside its episode list and
        // inside season 21. Nested parcelables are therefore read at three depths.
        Episode episode = new Episode(11, 2, "Episode", "Orig", "poster", 3600,
                Arrays.asList("studio"), Arrays.asList("tv"), true, false, 120, "watch", "ekPoster",
                true, false, Arrays.asList(new Poster("type", "name", "url", 640, 360, "landscape")));
        // The tariff text list holds a null element, so the round trip must also carry null list
        // entries.
        Tariff tariff = new Tariff("play_store", "product", "Pay", "info", "SUBSCRIPTION", 3, 299f,
                "RUB", true, "store", "test", Arrays.asList("text", null));
        // Several trailing arguments are null and one Date is set. A null written for a field must
        // come back as null, not as an empty value.
        Goods goods = new Goods(5, false, true, false, 1, "48", "SUBSCRIPTION", 3, "Package",
                new Date(1000L), null, "Buy", "label", false, Arrays.asList("buy"), false, "", Arrays.asList(tariff),
                "icon", "description", "confirmed", false, "play_store", null, null, null, null);
        // Season 22 has an empty episode list beside the filled season 21, which covers a
        // zero-length nested list.
        EkInfo ekInfo = new EkInfo(5, "Title", "Orig", "TVShow", "p", "tp", "wp", "twp", "tags", 7.5f, "16+",
                true, false, true, "description", "Drama", Arrays.asList("Drama", "Comedy"), "RU", "2020",
                false, true, 9, true, episode, goods, false, "logo", new Date(2000L),
                new TvStreamMetadata(4, "Channel", "poster", "cursor", true),
                Arrays.asList(episode),
                Arrays.asList(new Season(21, 1, "Season 1", true, 11, Arrays.asList(episode)),
                        new Season(22, 2, "Season 2", false, 0, Collections.<Episode>emptyList())));

        Parcel parcel = Parcel.obtain();
        ekInfo.writeToParcel(parcel, 0);
        // Writing leaves the position at the end. Without the rewind, the creator would start
        // reading past the data.
        parcel.setDataPosition(0);
        EkInfo read = EkInfo.CREATOR.createFromParcel(parcel);

        assertEquals(ekInfo, read);
        // A reader that skips a field the writer wrote would leave bytes behind and fail here,
        // even if equals happened to pass.
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
    }

    @Test
    public void searchHintTariffScheduleAndStreamComeBackFromTheirParcels() {
        SearchHint hint = new SearchHint("Title", "5", "2020", ContentType2.CHANNEL, "image", "wide", "embedded",
                "sticker", 8.1f);
        assertEquals(hint, roundTrip(hint, SearchHint.CREATOR));
        Tariff tariff = new Tariff("play_store", "product", "Pay", "info", "RENT", 0, 99f, "RUB", false, "", "",
                Arrays.asList("a", "b"));
        assertEquals(tariff, roundTrip(tariff, Tariff.CREATOR));
        TvSchedule schedule = new TvSchedule(4, "News", "Daily", "poster", new Date(1000L), new Date(5000L), "2024", "url");
        assertEquals(schedule, roundTrip(schedule, TvSchedule.CREATOR));
        TvStream stream = new TvStream(4, "poster", "thumb", true, "Channel", false, "live", true, 72, "About", true);
        assertEquals(stream, roundTrip(stream, TvStream.CREATOR));
    }

    /**
     * This is the same write, rewind, read and leftover check as the first test, shared by the
     * smaller models. It recycles the parcel before returning the read copy.
     */
    private static <T extends android.os.Parcelable> T roundTrip(T value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
        return read;
    }
}
