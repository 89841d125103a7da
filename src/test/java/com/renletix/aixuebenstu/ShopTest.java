/*
 * Walks the points shop against the stub school server. The tests cover listing, sorting and
 * filtering goods, exchanging one and seeing points and stock change, the reasons goods cannot be
 * exchanged, and a closed shop. They also cover exchange records and codes, point records and
 * levels, and opening point packages. Most tests open the shop from the function list and wait for
 * its six goods before acting, then read the recorded requests to check what was sent. Exchanges
 * and package snaps change the stub's data, so later screens in the same test show the new totals.
 */
package com.renletix.aixuebenstu;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renletix.aixuebenstu.model.shop.PointPackage;
import com.renletix.aixuebenstu.timchat.chat.OpenPointPackageActivity;
import com.renletix.aixuebenstu.ui.shop.ALLExchangeListActivity;
import com.renletix.aixuebenstu.ui.shop.ExchangeActivity;
import com.renletix.aixuebenstu.ui.shop.ExchangeCodeActivity;
import com.renletix.aixuebenstu.ui.shop.ExchangeListActivity;
import com.renletix.aixuebenstu.ui.shop.PointLevelActivity;
import com.renletix.aixuebenstu.ui.shop.ShopActivity;
import com.renletix.aixuebenstu.ui.shop.UserPointActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The points shop, exchanging goods, the exchange records and codes, points and point packages. */
public class ShopTest extends CampusTestCase {

    /**
     * The pull-to-refresh grid wraps the real GridView, whose rows are the goods tiles.
     */
    private static GridView goods(ShopActivity shop) {
        return ((PullToRefreshGridView) shop.findViewById(R.id.gridView)).getRefreshableView();
    }

    /** Taps the exchange button of a goods tile and opens the goods' page. */
    private ExchangeActivity openGoods(ShopActivity shop, int position) {
        // The goods page fills its state text after loading. Waiting for that text means every
        // later check sees loaded data.
        tap(row(goods(shop), position).findViewById(R.id.btnExchange));
        ExchangeActivity exchange = follow(ExchangeActivity.class);
        await("the goods' state", () -> !text(exchange, R.id.tvState).isEmpty());
        return exchange;
    }

    @Test
    public void studentExchangesGoodsAndSeesTheApplication() {
        ShopActivity shop = openFunction("积分商城", ShopActivity.class);
        awaitRows(goods(shop), 6);
        // The available points text sits somewhere in the shop's views, so the whole decor view is
        // searched.
        await("the available points", () -> findText(shop.getWindow().getDecorView(), "可用积分：180") != null);
        assertEquals("课外读物(1本)", text(row(goods(shop), 1), R.id.tvName));

        ExchangeActivity exchange = openGoods(shop, 1);
        assertEquals("180分", text(exchange, R.id.tvAvailablePoint));
        assertEquals("可以兑换", text(exchange, R.id.tvState));
        // Exchanging goes straight to the records page and sends the goods' id.
        click(exchange, R.id.btnExchange);
        ExchangeListActivity records = follow(ExchangeListActivity.class);
        assertEquals("2", server().requests("/shop/exchange").get(0).param("id"));

        ListView list = records.findViewById(R.id.listview);
        awaitRows(list, 2);
        View applied = row(list, 0);
        assertEquals("课外读物(1本)", text(applied, R.id.tvName));
        // The new exchange is listed first and shows the state_1 text.
        assertEquals(app().getString(R.string.state_1), text(applied, R.id.tvState));

        // the exchange took the goods' points from the student and one from its stock
        ExchangeActivity again = openGoods(shop, 1);
        assertEquals("60分", text(again, R.id.tvAvailablePoint));
        assertEquals("4", text(again, R.id.tvStock));
        assertEquals("可用积分不足，无法兑换", text(again, R.id.tvState));
    }

    @Test
    public void goodsThatCannotBeExchangedSayWhy() {
        ShopActivity shop = openFunction("积分商城", ShopActivity.class);
        awaitRows(goods(shop), 6);
        // Goods in positions 2 to 5 each fail for a different reason, in this order. None of them
        // shows the exchange button, and no exchange is sent.
        String[] reasons = {"可用积分不足，无法兑换", "商品已下架，无法兑换", "库存不足，无法兑换", "周五下午才能兑换"};
        for (int i = 0; i < reasons.length; i++) {
            ExchangeActivity exchange = openGoods(shop, i + 2);
            assertEquals(reasons[i], text(exchange, R.id.tvState));
            assertTrue(exchange.findViewById(R.id.btnExchange).getVisibility() != View.VISIBLE);
        }
        assertTrue(server().requests("/shop/exchange").isEmpty());
    }

    @Test
    public void closedShopShowsItsTipAndNoGoods() throws Exception {
        // ShopOpen false in the stub's settings makes the shop show its tip, hide its content and
        // never ask for goods.
        schoolWith(data -> settings(data).put("ShopOpen", false));
        ShopActivity shop = openFunction("积分商城", ShopActivity.class);
        await("the shop's state", () -> !server().requests("/shop/CheckTimeAndShopType").isEmpty());
        settleRequests();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tvTip).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.llContent).getVisibility());
        assertTrue(server().requests("/shop/ShopGoods").isEmpty());
    }

    @Test
    public void sortAndGoodsTypeAreSentToTheServer() {
        ShopActivity shop = openFunction("积分商城", ShopActivity.class);
        awaitRows(goods(shop), 6);
        // The first load uses sort 1. Tapping the points sort once sends 3 and tapping it again
        // sends 4.
        assertEquals("1", lastParam("/shop/ShopGoods", "sort"));

        click(shop, R.id.tvSortPoint);
        await("points first", () -> "3".equals(lastParam("/shop/ShopGoods", "sort")));
        click(shop, R.id.tvSortPoint);
        await("fewest points first", () -> "4".equals(lastParam("/shop/ShopGoods", "sort")));
        // Settles the sort loads before switching type, so a late sort response cannot overwrite
        // the filtered list.
        settleRequests();

        LinearLayout types = shop.findViewById(R.id.hsvContainer);
        // There are two type tabs. The second sends typeId 2 and leaves one tile.
        assertEquals(2, types.getChildCount());
        tap(types.getChildAt(1));
        await("books only", () -> "2".equals(lastParam("/shop/ShopGoods", "typeId")));
        awaitRows(goods(shop), 1);
        await("the books", () -> rows(goods(shop)) == 1);
        assertEquals("课外读物(1本)", text(row(goods(shop), 0), R.id.tvName));
    }

    @Test
    public void chosenGoodsTypeStaysMarkedBackFromTheGoods() {
        ShopActivity shop = openFunction("积分商城", ShopActivity.class);
        awaitRows(goods(shop), 6);
        LinearLayout types = shop.findViewById(R.id.hsvContainer);
        tap(types.getChildAt(1));
        await("the books", () -> "2".equals(lastParam("/shop/ShopGoods", "typeId")) && rows(goods(shop)) == 1);
        openGoods(shop, 0);
        // The request count taken before resuming tells the reload's request apart from the
        // earlier ones.
        int asked = server().requests("/shop/ShopGoods").size();
        // Resuming the shop by hand reloads the goods. The reload must still carry the chosen
        // typeId while that tab stays selected.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(shop);
        await("the goods again", () -> server().requests("/shop/ShopGoods").size() > asked);
        assertEquals("2", lastParam("/shop/ShopGoods", "typeId"));
        assertTrue("the books type still marked", types.getChildAt(1).isSelected());
    }

    @Test
    public void approvedExchangeShowsItsCode() {
        MainActivity main = loginAsStudent();
        // The home tab's exchange entry opens the records directly, without passing through the
        // shop.
        click(main, R.id.tvExchange);
        ExchangeListActivity records = follow(ExchangeListActivity.class);
        ListView list = records.findViewById(R.id.listview);
        awaitRows(list, 1);
        // The first tap sends state 2 and the second sends state 1. Tapping the already chosen tab
        // again sends state 0, which lists all exchanges.
        clickText(records.findViewById(R.id.llTab), "已通过");
        await("the approved exchanges", () -> "2".equals(lastParam("/shop/ShopExchange", "state")));
        settleRequests();
        clickText(records.findViewById(R.id.llTab), "未审核");
        await("the exchanges waiting", () -> "1".equals(lastParam("/shop/ShopExchange", "state")));
        await("none waiting", () -> rows(list) == 0);
        // Settles the state-1 load before the repeat tap, so the rows counted next come from the
        // state-0 list.
        settleRequests();
        clickText(records.findViewById(R.id.llTab), "未审核");
        await("all exchanges", () -> "0".equals(lastParam("/shop/ShopExchange", "state")));
        awaitRows(list, 1);
        View approved = row(list, 0);
        // Only an approved exchange offers a code button. Its page shows the code text and a
        // bitmap image of it.
        assertEquals(View.VISIBLE, approved.findViewById(R.id.btnCode).getVisibility());
        tap(approved.findViewById(R.id.btnCode));
        ExchangeCodeActivity code = follow(ExchangeCodeActivity.class);
        assertEquals("EX0001", text(code, R.id.tvCode));
        assertTrue(((ImageView) code.findViewById(R.id.imgCode)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void classExchangesAreListed() {
        ShopActivity shop = openFunction("积分商城", ShopActivity.class);
        // The all-students button lists exchanges by others, named by applicant.
        click(shop, R.id.btnAllStu);
        ALLExchangeListActivity all = follow(ALLExchangeListActivity.class);
        ListView list = all.findViewById(R.id.listview);
        awaitRows(list, 1);
        assertEquals("李明", text(row(list, 0), R.id.tvApplyName));
        assertEquals("笔记本(1本)", text(row(list, 0), R.id.tvName));
    }

    @Test
    public void pointsPageShowsRecordsAndLevels() {
        ShopActivity shop = openFunction("积分商城", ShopActivity.class);
        awaitRows(goods(shop), 6);
        tap(shop.findViewById(R.id.llAction));
        UserPointActivity points = follow(UserPointActivity.class);
        ListView notes = points.findViewById(R.id.listview);
        awaitRows(notes, 2);
        assertEquals("180分", text(points, R.id.tvAvailablePoint));
        // Spent points are shown with a minus sign and earned points with a plus sign.
        assertEquals("-50分", text(row(notes, 0), R.id.tvPoint));
        assertEquals("+10分", text(row(notes, 1), R.id.tvPoint));

        click(points, R.id.btnLevelList);
        PointLevelActivity levels = follow(PointLevelActivity.class);
        ListView levelList = levels.findViewById(R.id.listView);
        awaitRows(levelList, 3);
        assertEquals("500积分", text(row(levelList, 2), R.id.tvPoint));
    }

    @Test
    public void pointPackageIsOpenedOnce() {
        MainActivity main = loginAsStudent();
        // Builds the package by hand and opens it directly, so no chat screen is needed. Its 50
        // points and count of 2 show as a total and a count.
        PointPackage pointPackage = new PointPackage();
        pointPackage.setId(1);
        pointPackage.setUserName("陈老师");
        pointPackage.setPoint(50);
        pointPackage.setCount(2);
        pointPackage.setDescribe("课堂表现奖励");
        OpenPointPackageActivity.actionStart(main, pointPackage);
        OpenPointPackageActivity open = follow(OpenPointPackageActivity.class);
        assertEquals("共50积分，2个", text(open, R.id.tvPoint));

        click(open, R.id.btnOpen);
        // The student gets 25 of the package's 50 points, and the snap sends the package id.
        await("the package's share", () -> "恭喜获得25积分".equals(text(open, R.id.tvResult)));
        assertEquals("1", server().requests("/shop/SnapPointPackage").get(0).param("pointPackageId"));

        // Opening the same package again shows it as already taken, with no open button.
        OpenPointPackageActivity.actionStart(main, pointPackage);
        OpenPointPackageActivity again = follow(OpenPointPackageActivity.class);
        assertEquals("已领取该积分红包", text(again, R.id.tvResult));
        assertEquals(View.GONE, again.findViewById(R.id.btnOpen).getVisibility());

        // the share is the student's, this month's too
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        click(main, R.id.llPoint);
        UserPointActivity points = follow(UserPointActivity.class);
        ListView notes = points.findViewById(R.id.listview);
        awaitRows(notes, 3);
        assertEquals("205分", text(points, R.id.tvAvailablePoint));
        assertEquals("25分", text(points, R.id.tvMonthPoint));
        assertEquals("+25分", text(row(notes, 0), R.id.tvPoint));
    }

    @Test
    public void pointPackageTakenByAllIsRefused() throws Exception {
        schoolWith(data -> {
            // Adds a copy of the first package with id 2 and SnapCount 2, so opening it is refused
            // with the all-taken toast.
            com.alibaba.fastjson.JSONObject taken = row(data, "pointPackages", 0).clone();
            taken.put("Id", 2);
            taken.put("SnapCount", 2);
            data.getJSONObject("tables").getJSONArray("pointPackages").add(taken);
        });
        MainActivity main = loginAsStudent();
        PointPackage pointPackage = new PointPackage();
        pointPackage.setId(2);
        // Only the id is set; the rest of the package is not needed to reach the refusal.
        OpenPointPackageActivity.actionStart(main, pointPackage);
        click(follow(OpenPointPackageActivity.class), R.id.btnOpen);
        awaitToast("积分红包已领完");
    }
}
