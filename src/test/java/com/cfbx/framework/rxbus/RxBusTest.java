/*
 * Checks RxBus dispatch under Robolectric. A subscriber registers, a background thread sends, and
 * idling the main looper lets the queued deliveries run. Each subscriber method records whether it
 * ran on the main thread, so the first test shows deliveries land there even when sent from
 * elsewhere. The second test shows that unregister stops them. The shared subscriber is
 * unregistered after every test, so the singleton bus holds no reference from one test to the
 * next.
 */
package com.cfbx.framework.rxbus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules UpdateUserInfoAct (100004) and QuanActivity (100006) rely on. */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    public static class Subscriber {
        String tag;
        String[] huati;
        int sent;
        /**
         * One entry per delivered call, so its size also catches a payload that reached both
         * 100004 methods.
         */
        final List<Boolean> onMain = new ArrayList<>();

        @Subscribe(code = 100004)
        public void inputTagSuccess(String tag) {
            this.tag = tag;
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
        }

        @Subscribe(code = 100004)
        public void inputHuaTiSuccess(String[] strings) {
            this.huati = strings;
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
        }

        @Subscribe(code = 100006)
        public void sendQuanSuccess() {
            sent++;
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
        }
    }

    private final Subscriber subscriber = new Subscriber();

    @After
    public void tearDown() {
        RxBus.get().unregister(subscriber);
    }

    @Test
    public void deliversByCodeAndParameterTypeOnTheMainThread() throws Exception {
        RxBus.get().register(subscriber);

        Thread sender = new Thread(() -> {
            RxBus.get().send(100004, "旅行");
            RxBus.get().send(100004, new String[]{"标题", "内容"});
            RxBus.get().send(100006);
        });
        sender.start();
        sender.join();
        // join makes sure all three sends happened first; idling then runs what they queued on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("旅行", subscriber.tag);
        assertArrayEquals(new String[]{"标题", "内容"}, subscriber.huati);
        assertEquals(1, subscriber.sent);
        // Three sends, three calls: the String reaches only inputTagSuccess and the array only
        // inputHuaTiSuccess, though both methods share code 100004.
        assertEquals(3, subscriber.onMain.size());
        assertTrue(subscriber.onMain.stream().allMatch(b -> b));
    }

    @Test
    public void nothingReachesAnUnregisteredObject() {
        RxBus.get().register(subscriber);
        RxBus.get().unregister(subscriber);
        RxBus.get().send(100004, "旅行");
        RxBus.get().send(100006);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(subscriber.tag);
        // Checked after idling, so a delivery that was queued but not yet run would still fail the
        // test.
        assertEquals(0, subscriber.sent);
    }
}
