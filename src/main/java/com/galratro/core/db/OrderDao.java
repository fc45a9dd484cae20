/*
 * Stores pending payment orders in the SQLite table "payOder" through the shared DbManager, and
 * every method opens the database on entry and closes it before returning. add writes a PayInfo
 * with its num column set to 0, update adds 1 to num on every row, and delete removes the listed
 * order numbers and also purges every row whose num has reached 3. findAllOrderNo and findAll read
 * the stored rows back. getInstance must be called before anything else, because its constructor
 * is what passes a DbHelper to DbManager.initializeInstance.
 */
package com.galratro.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galratro.core.common.bean.PayInfo;
import com.galratro.core.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDao {

    /**
     * Created on the first getInstance call and then reused, so the Context passed to later calls
     * is ignored.
     */
    private static OrderDao sInstance;

    public static final String CUR_ACCOUNT = "cur";

    /**
     * Every other method calls DbManager.getInstance(), which relies on the initialization done
     * here.
     */
    private OrderDao(Context context) {
        DbHelper dbHelper = new DbHelper(context);
        DbManager.initializeInstance(dbHelper);
    }

    public static OrderDao getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new OrderDao(context);
        }
        return sInstance;
    }

    /**
     * 添加一个新订单
     * @param payInfo 订单信息
     * @return 添加成功返回true，失败返回false
     */
    public boolean add(PayInfo payInfo) {
        // insert returns -1 when the row could not be written, so the method returns true only
        // when a real row id came back.
        boolean isSuccess = false;
        SQLiteDatabase db = DbManager.getInstance().openDatabase();

        ContentValues values = new ContentValues();
        values.put("order_no", payInfo.getOrder_no());
        values.put("product_name", payInfo.getProduct_name());
        values.put("product_id", payInfo.getProduct_id());
        values.put("product_amount", payInfo.getProduct_amount());
        values.put("pay_type", payInfo.getPay_type());
        values.put("currency_code", payInfo.getCurrency_code());
        values.put("total_charge", payInfo.getTotal_charge());
        // A new row starts with num at 0. After three update calls it reaches 3, and the next
        // delete call then removes it even if its order number was not listed.
        values.put("num", 0);
        LogUtil.d("将订单放入数据库:" + payInfo.toString());
        long rowId = db.insert("payOder", null, values);
        values.clear();
        // The database is closed before the result is checked, so each openDatabase call is paired
        // with exactly one closeDatabase call.
        DbManager.getInstance().closeDatabase();
        if (rowId != -1) {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 查询订单是否存在
     * @param orderNo 订单号
     * @return 订单存在返回true，否则返回false
     */
    public boolean isOrderExist(String orderNo) {
        boolean orderExists = false;
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        String sql = "SELECT order_no FROM payOder WHERE order_no=?";
        Cursor cursor = db.rawQuery(sql, new String[]{orderNo});
        // moveToNext is true if at least one row matches, so duplicate rows for the same order
        // number still give true.
        orderExists = cursor.moveToNext();
        cursor.close();
        DbManager.getInstance().closeDatabase();
        return orderExists;
    }

    /**
     * Builds one "order_no=?" clause per list entry, joined by " or ", and binds the list as the
     * arguments. For example, ["A","B"] becomes "order_no=? or order_no=?" with {"A","B"}. An
     * empty list skips this targeted delete, but the purge below still runs.
     */
    public boolean delete(List<String> orderNoList) {
        boolean isDeleteSuccess = false;
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        int successNum = 0;
        if (!orderNoList.isEmpty()) {
            StringBuilder whereClause = new StringBuilder();
            boolean isFirst = true;
            for (String orderNo : orderNoList) {
                if (isFirst) {
                    whereClause.append("order_no=?");
                    isFirst = false;
                } else {
                    whereClause.append(" or order_no=?");
                }
            }

            successNum = db.delete("payOder", whereClause.toString(), orderNoList.toArray(new String[]{}));

        }
        // Purges rows whose num is 3 or more. The result is true if either delete removed a row,
        // so it can be true even when none of the listed orders existed.
        String sql = "num>=?";
        successNum += db.delete("payOder", sql, new String[]{"3"});
        DbManager.getInstance().closeDatabase();
        if (successNum != 0) {
            isDeleteSuccess = true;
        }
        return isDeleteSuccess;
    }

    public List<String> findAllOrderNo(){
        List<String> orderNoList = new ArrayList<>();
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        // num is selected, but only column 0 is read. Every stored order number is returned, in no
        // guaranteed order.
        Cursor cursor = db.query("payOder", new String[]{"order_no", "num"}, null, null, null, null, null);
        while(cursor.moveToNext()){
            orderNoList.add(cursor.getString(0));
        }
        cursor.close();
        DbManager.getInstance().closeDatabase();
        return orderNoList;
    }

    /**
     * An empty input returns an empty list without opening the database, which is why the open and
     * close calls both sit inside the branch. Order numbers with no row are simply absent from the
     * result, and the result order is not tied to the input order.
     */
    public List<PayInfo> findAll(List<String> orderNoList) {
        List<PayInfo> payInfoList = new ArrayList<>();
        if (!orderNoList.isEmpty()) {
            SQLiteDatabase db = DbManager.getInstance().openDatabase();
            StringBuilder whereClause = new StringBuilder();
            boolean isFirst = true;
            for (String orderNo : orderNoList) {
                if (isFirst) {
                    whereClause.append("order_no=?");
                    isFirst = false;
                } else {
                    whereClause.append(" or order_no=?");
                }
            }
            Cursor cursor = db.query("payOder",
                    new String[]{"order_no", "product_name", "product_id", "product_amount", "pay_type", "currency_code", "total_charge"},
                    whereClause.toString(),
                    orderNoList.toArray(new String[]{}), null, null, null);
            while (cursor.moveToNext()) {
                PayInfo payInfo = new PayInfo();
                payInfo.setOrder_no(cursor.getString(0));
                payInfo.setProduct_name(cursor.getString(1));
                payInfo.setProduct_id(cursor.getString(2));
                // Cursor indexes follow the projection array above, from 0 for order_no to 6 for
                // total_charge. Columns 3, 4 and 6 are read as int.
                payInfo.setProduct_amount(cursor.getInt(3));
                payInfo.setPay_type(cursor.getInt(4));
                payInfo.setCurrency_code(cursor.getString(5));
                payInfo.setTotal_charge(cursor.getInt(6));
                payInfoList.add(payInfo);
            }
            cursor.close();
            DbManager.getInstance().closeDatabase();
        }

        return payInfoList;

    }

    /**
     * There is no WHERE clause, so every stored order moves one step closer to the num>=3 purge in
     * delete.
     */
    public void update() {
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        String sql = "UPDATE payOder SET num=num+1";
        db.execSQL(sql);
        DbManager.getInstance().closeDatabase();
    }
}
