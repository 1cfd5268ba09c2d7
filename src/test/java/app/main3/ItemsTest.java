package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;

import game4.DataLoader;
import game4.ItemBag;

/**
 * The item list grows past its 30 slots, drops a removed item, and is the same once saved to the
 * record store and loaded again.
 */
public class ItemsTest {

    @Test(timeout = 60000)
    public void thirtyOneItemsStayOneRemovedIsGoneAndTheSavedListLoadsTheSame() throws Exception {
        assertEquals("[1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27,"
                + " 28, 29, 30, 31] | [1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,"
                + " 24, 25, 26, 27, 28, 29, 30, 31]", Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() {
            Screens.passTheCheck();
            for (short id = 1; id <= 31; id++) {
                ItemBag.themitem(id);
            }
            ItemBag.xoaitem((short) 5);
            String kept = items();
            ItemBag.luu();
            // A restart empties the list; the loader reads it back from the record store.
            ItemBag.clears();
            ItemBag.cinitclone();
            DataLoader.cinitclone();
            return kept + " | " + items();
        }

        private static String items() {
            StringBuffer ids = new StringBuffer();
            for (int i = 0; i < ItemBag.itembo.length; i++) {
                if (ItemBag.itembo[i] >= 0) {
                    ids.append(ids.length() == 0 ? "" : ", ").append(ItemBag.itembo[i]);
                }
            }
            return "[" + ids + "]";
        }
    }
}
