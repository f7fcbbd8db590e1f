/*
 * Wraps report payloads in a JSON envelope and ships them to Kafka on a background thread, keeping
 * undelivered messages in a local SQLite table. reportAll and reportData build the envelope, and
 * reportToKafka takes broker and topic from the strategy's Kafka parameter. sendInBackground then
 * works under one lock: it first retries every cached row, deleting each one that sends, then
 * encrypts the new message and tries it up to three times. A message that still fails is stored
 * already encrypted, so later flushes send it as is. The static dbHelper is created on the first
 * send and shared by all later calls.
 */
package com.meltara.basis.kafka;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.UserInfo;
import com.meltara.basis.db.DbCallback;
import com.meltara.basis.db.DbHelper;
import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.basis.kafka.core.KafkaProducer;
import com.meltara.basis.util.AesUtil;
import com.meltara.basis.util.JsonUtil;
import com.meltara.basis.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONObject;

public class KafkaReporter {

    private static DbHelper dbHelper;

    /**
     * Builds one object from extra and then data with JsonUtil.putInJson, and passes it on as the
     * envelope's data field.
     */
    public static void reportAll(final Context context, final int type, final StrategyData strategyData, final JSONObject extra, JSONObject data) {
        JSONObject jsonObject = new JSONObject();
        JsonUtil.putInJson(jsonObject, "", extra);
        JsonUtil.putInJson(jsonObject, "", data);
        reportData(context, type, strategyData, jsonObject);
    }

    public static void reportData(final Context context, final int type, final StrategyData strategyData,
                                  final JSONObject data) {

        JSONObject jsonObject = new JSONObject();

        //暂时使用4
        JsonUtil.putInJson(jsonObject, "requester", 4);
        //请求上报接口版本号（透传）
        JsonUtil.putInJson(jsonObject, "dataVersion", 1);
        //sdk版本号
        JsonUtil.putInJson(jsonObject, "sdkVersion", "1.2.3");

        // probeId and the four user fields are added only when their source, strategyData or
        // MeltaRa.getUserInfo(), is non-null; every other field is always set.
        if (strategyData != null) {
            JsonUtil.putInJson(jsonObject, "probeId", strategyData.getProbeId());
        }

        final UserInfo userInfo = MeltaRa.getUserInfo();
        if (userInfo != null) {
            JsonUtil.putInJson(jsonObject, "uuid", userInfo.getUuid());
            JsonUtil.putInJson(jsonObject, "factory", userInfo.getSpid());
            JsonUtil.putInJson(jsonObject, "spid", userInfo.getSpid());
            JsonUtil.putInJson(jsonObject, "uid", userInfo.getUid());
        }
        // A new SimpleDateFormat is made on each call, so no instance of this non-thread-safe
        // class is shared; the time uses the device's default time zone.
        JsonUtil.putInJson(jsonObject, "reportTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
        //原上报接口的type
        JsonUtil.putInJson(jsonObject, "dataType", type);
        //上报的数据
        JsonUtil.putInJson(jsonObject, "data", data);

        reportToKafka(context, strategyData, jsonObject);

    }

    public static void reportToKafka(Context context, StrategyData strategyData, Object data) {
        String host = "";
        String topic = "";
        // kafkaParam must split on the literal bar into exactly three fields: the first is the
        // broker list, the third the topic, and the middle one is ignored. For example, "h|x|t"
        // gives host "h" and topic "t". Any other shape leaves both at their initial values.
        if (strategyData != null && !TextUtils.isEmpty(strategyData.getKafkaParam())) {
            String[] params = strategyData.getKafkaParam().split("\\|");
            if (params.length == 3) {
                host = params[0];
                topic = params[2];
            }
        }
        sendInBackground(context, host, topic, data);
    }

    public static void sendInBackground(final Context context, final String brokers, final String topic, final Object data) {

        LogUtil.d("reportData:" + brokers + "," + topic);

        // Each call starts its own thread, so this returns at once and the caller never learns
        // whether the send worked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                // All background sends lock on this one string literal, so cache flushes, deletes
                // and inserts from overlapping calls run one after another.
                synchronized ("") {

                    //首先从缓存中读取
                    initDb(context);

                    List<KafkaCacheData> cacheData = loadFromDb();

                    if (cacheData != null && cacheData.size() > 0) {

                        LogUtil.i(context, "", "" + cacheData);
                        //发送并删除数据
                        for (KafkaCacheData cacheDatum : cacheData) {
                            msg = cacheDatum.getData();
                            if (new KafkaProducer().sendMessage(context, brokers, topic, msg)) {
                                deleteFromDb(cacheDatum.get_id());
                                LogUtil.i(context, "", "" + cacheDatum);
                            }
                        }

                    } else {
                        LogUtil.i(context, "", "");
                    }

                    try {
                        msg = data.toString();
                        LogUtil.i(context, "", "" + msg);
                        // Key and IV come from AesUtil's native methods; the ciphertext, not the
                        // plain JSON, is what gets sent and cached.
                        msg = AesUtil.encrypt(msg, AesUtil.nativeGetAESKey(), AesUtil.nativeGetAESIv());
                        LogUtil.i(context, "", "" + msg);
                        LogUtil.i(context, "", "" + AesUtil.decrypt(msg, AesUtil.nativeGetAESKey(), AesUtil.nativeGetAESIv()));

                        boolean send = false;

                        //发送3次
                        for (int i = 0; i < 3; i++) {//轮询发送
                            send = new KafkaProducer().sendMessage(context, brokers, topic, msg);
                            if (send) {
                                LogUtil.i(context, "", "网络测速：上报数据成功");
                                break;
                            }
                        }

                        //防止3次都上传失败，则缓存到DB中
                        if (!send) {
                            LogUtil.i(context, "", "");
                            saveToDb(msg);
                        } else {
                            LogUtil.i(context, "", "网络测速：上报数据成功");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }).start();

    }


    /**
     * Creates the KafkaData table, whose _id and data columns match the KafkaCacheData fields that
     * loadFromDb reads back; the other callbacks do nothing.
     */
    private static class KafkaDbCallback implements DbCallback {

        @Override
        public void onCreate(SQLiteDatabase db) {
            if (db == null) return;
            String createEvoTable =
                    "create table `KafkaData` (" + "`_id` integer primary key autoincrement," + "`data` TEXT" + ")";
            db.execSQL(createEvoTable);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public void onOpen(SQLiteDatabase db) {

        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
        }
    }

    /**
     * Lazily builds the shared helper with the first caller's context. The method has no lock of
     * its own, but every shown call comes from inside sendInBackground's lock.
     */
    private static void initDb(Context context) {
        if (dbHelper == null) {
            dbHelper = new DbHelper(context, "", null, 1, new KafkaDbCallback());
        }
    }

    /**
     * Keeps the cache near 100 rows. When loadFromDb already returns 100 or more, the row with the
     * lowest _id is dropped before the insert; for example, 100 rows, minus one, plus one, gives
     * 100. Only one row is removed per call, and nothing is stored while dbHelper is unset.
     */
    private static void saveToDb(String data) {
        if (dbHelper != null) {
            List<KafkaCacheData> cacheData = loadFromDb();
            //如果大于等于100个就删除第一个，以防数据太多存不下
            if (cacheData != null && cacheData.size() >= 100) {
                dbHelper.execSql("delete from `KafkaData` order by `_id` limit 1");
            }

            ContentValues values = new ContentValues();
            values.put("data", data);
            dbHelper.insert("", values);
        }
    }

    /**
     * Passes the id, as a string, as the single selection argument to dbHelper.delete.
     */
    private static void deleteFromDb(int id) {
        if (dbHelper != null) {
            dbHelper.delete("", "", new String[]{id + ""});
        }
    }

    /**
     * Reads the whole table on every call; null means the helper isn't set up yet, and callers
     * treat that like an empty cache.
     */
    private static List<KafkaCacheData> loadFromDb() {
        if (dbHelper != null) {
            return dbHelper.query("select * from `KafkaData`", KafkaCacheData.class);
        }
        return null;
    }
}
