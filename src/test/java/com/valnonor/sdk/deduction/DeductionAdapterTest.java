/*
 * Builds a DeductionAdapter over two coupons inside a ListView and checks the text and button of
 * each row. The first coupon, for game "7" and usable, shows as 专用券 with 使用 on the normal button.
 * The second, for any game ("0") and not usable, shows as 通用券 with 不可用 on the grey button. Passing
 * the first row back in for position 1 checks that the adapter reuses the view together with the
 * holder kept in its tag.
 */
package com.valnonor.sdk.deduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.DeductionInfo;
import com.zalnetor.yiyou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeductionAdapterTest {

    @Test
    public void rowsShowEachCouponAndRecycledRowsKeepTheirHolder() {
        Context context = RuntimeEnvironment.getApplication();
        ListView list = new ListView(context);
        DeductionAdapter adapter = new DeductionAdapter(context,
                Arrays.asList(coupon("新手券", "10", "100", "2026-12-31", "7", "1"), coupon("满减券", "5", "50", "2027-01-31", "0", "0")));
        list.setAdapter(adapter);

        View row = adapter.getView(0, null, list);
        Object holder = row.getTag();
        // Pay money "100" is shown as "满100元可用", and the time gets the "有效期：" prefix.
        assertRow(row, "新手券", "10", "满100元可用", "有效期：2026-12-31", "专用券", "使用", R.drawable.deduction_btn_bg);

        // Passing the row in as the recycled view must return that same view, filled with the
        // second coupon, and keep the same holder.
        assertSame(row, adapter.getView(1, row, list));
        assertSame(holder, row.getTag());
        assertRow(row, "满减券", "5", "满50元可用", "有效期：2027-01-31", "通用券", "不可用", R.drawable.deduction_btn_bg_gray);
    }

    private static void assertRow(View row, String name, String money, String conditions, String time, String type,
                                  String use, int background) {
        assertEquals(name, text(row, R.id.deduction_gamename));
        assertEquals(money, text(row, R.id.deduction_money));
        assertEquals(conditions, text(row, R.id.deduction_conditions));
        assertEquals(time, text(row, R.id.deduction_time));
        assertEquals(type, text(row, R.id.deduction_type));
        assertEquals(use, text(row, R.id.deduction_use));
        // getCreatedFromResId gives the drawable resource the button's background was loaded from.
        assertEquals(background, shadowOf(row.findViewById(R.id.deduction_use).getBackground()).getCreatedFromResId());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static DeductionInfo coupon(String name, String money, String payMoney, String time, String gid, String av) {
        DeductionInfo info = new DeductionInfo();
        info.setCoupon_name(name);
        info.setCoupon_money(money);
        info.setPay_money(payMoney);
        info.setAv_time(time);
        info.setGid(gid);
        info.setAv(av);
        return info;
    }
}
