/*
 * Runs a group chat screen for one house listing, judged from what it does. On creation it reads
 * the server address and device id, opens the connection on a background thread, and joins the
 * group either as a logged-in user or as an anonymous guest. Server traffic reaches the main
 * thread as Handler messages, and dispatchMsgFromServer turns login replies, new messages and
 * history pages into ChatMsgEntity rows in msgList, which is the list the adapter draws. Outgoing
 * text and image messages are handed to NetworkUtil and kept in tempMsgs by message id until the
 * server echoes them back; only then do they appear in the list. Camera or gallery images are
 * compressed and uploaded on a worker thread, and the returned URL is sent as a picture message,
 * while pulling the list down fetches older history using lastMsgID as the cursor.
 */
package com.quavanor.mobile.fdd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate.ChatMsg;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate.ContentType;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate.MessageType;
import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.ChatMsgViewAdapter;
import com.quavanor.mobile.fdd.bean.ChatMsgEntity;
import com.quavanor.mobile.fdd.bean.Vent;
import com.quavanor.mobile.fdd.util.AndroidUtils;
import com.quavanor.mobile.fdd.util.DateUtils;
import com.quavanor.mobile.fdd.util.DigestUtils;
import com.quavanor.mobile.fdd.util.NetworkUtil;
import com.quavanor.mobile.fdd.util.PictureUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.image.ImageVo;
import com.quavanor.mobile.manager.uploadfile.UploadFileManager;
import com.quavanor.mobile.manager.uploadfile.UploadFileRO;
import com.quavanor.mobile.widget.OnLoadListener;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainChatActivity extends YunActivity {
    /**
     * Extra key for a House passed in by the caller; initData reads it after the vent extra, so a
     * house overrides the vent's group id and title.
     */
    public static final String INTENT_DATA = "main_chat";

    private NetworkUtil networkUtil;

    private ImageButton leftBtn;
    private ScrollView mScrollView;
    private Button sendBtn, chosePhoto, takePhoto;
    private EditText content;
    private View loading;
    private PullToRefreshEndlessListView mPullToRefreshListView;
    private ListView listView;

    private ChatMsgViewAdapter adapter;// 消息视图
    /**
     * The adapter is built around this exact list object, so handleHistoryMsg clears and refills
     * it in place instead of assigning a new list.
     */
    private List<ChatMsgEntity> msgList;// 消息列表

    /**
     * Scratch copy used only by handleHistoryMsg to hold the rows already shown while older
     * history is put in front of them.
     */
    private List<ChatMsgEntity> tempList;// 消息列表
    /**
     * Builder of the most recent outgoing message; buildChatMsg calls recycle, which sets it back
     * to null.
     */
    private ChatMessageOperate.Builder tempMsg;
    private HouseOperateProtoc.HouseOperate.House house;// 房源
    private Vent vent;// 房源

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_IMAGE = 0;
    private static final String IMAGE_TYPE = "image/*";
    private static final int UPLOAD_PIC = 2;
    private static final int START_UPLOAD_PIC = 3;
    private String mCurrentPhotoPath;

    private boolean isLogin = false;// 是否登录

    /**
     * Zero marks a guest; it stays zero unless SharedUtil reports a login, and buildChatMsg then
     * tells own messages apart by device imei instead of by user id.
     */
    private int userid = 0;// 用户id
    private String userName = "热心网友";// 用户名称
    private int groupid = 114;// 生意id;

    /**
     * Cursor for paging history: overwritten by the beginTime of every Login, Atation and History
     * reply and passed to OfflineMessage; once it equals end ("-1"), pulling down stops asking the
     * server.
     */
    private String lastMsgID = "0";// 用于拉历史记录时
    private String end = "-1";// 历史数据最后条
    private String ip = "";// 服务器ip
    private int port = 0;// 服务器端口号
    private Uri uri;
    /**
     * Outgoing messages not yet echoed by the server, keyed by msgid; an incoming SendMessage
     * whose id is found here is treated as this device's own message and removed.
     */
    private Map<String, ChatMessageOperate.Builder> tempMsgs = new HashMap<String, ChatMessageOperate.Builder>();// 临时
    private String houseName = "";
    /**
     * Overwritten by getPicWidth in initWedgets before the adapter is built, so the adapter never
     * sees this initial value.
     */
    private int picW = 200;

    private String imei = "";
    /**
     * Last SendMessage reply received; toHouseDetail copies its chat message into the house so the
     * detail screen can show the latest remark.
     */
    private ChatMessageOperate lastMsg = null;
    /**
     * Number of rows that were already shown before the latest history page was put in front;
     * refreshChat subtracts it to keep the view on the first of those rows.
     */
    private int offlineMsg = 0;// 加载历史前已有的消息个数

    // 引入handler
    @SuppressLint("HandlerLeak")
    private Handler callback = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Codes handled here: 1 is the heartbeat tick, the NetworkUtil codes carry server
            // errors and parsed server messages, and UPLOAD_PIC and START_UPLOAD_PIC come from
            // uploadPic's worker thread.
            int what = msg.what;
            if (what == 1) {
                NetworkUtil.setHeartbBeat();// 心跳包
                // Re-posts itself, so once a tick arrives a heartbeat goes out every 60 seconds
                // until onDestroy removes pending ticks.
                callback.sendEmptyMessageDelayed(1, 60000);
            } else if (what == NetworkUtil.SERVER_ERROR) {
                Log.e("SERVER_ERROR", msg.obj.toString());
            } else if (what == NetworkUtil.FromServer) {// 解析
                ChatMessageOperate chat = (ChatMessageOperate) msg.obj;
                dispatchMsgFromServer(chat, userid);
            } else if (what == UPLOAD_PIC) {
                // uploadPic posts an empty string when any exception occurs during compression or
                // upload, so an empty payload means the upload failed.
                if (msg.obj.toString().equals("")) {
                    toshowToast("图片消息发送失败");
                    return;
                }
                // If the network or socket check fails here, the uploaded URL is dropped and no
                // picture message is sent.
                if (checkStatus()) {
                    makeImageChatMsg(msg.obj.toString());
                }
            } else if (what == START_UPLOAD_PIC) {
                // The loading view is shown for a fixed 1.5 seconds after the upload starts,
                // regardless of how long the upload actually takes.
                loading.setVisibility(View.VISIBLE);
                loading.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        loading.setVisibility(View.GONE);
                    }
                }, 1500);
            }

        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.chat_main;
    }

    @Override
    protected void initWedgets() {
        // Must come first: initData sets houseName from the intent, and the title created on the
        // next line reads it.
        initData();
        titleLayout.createTitleText(houseName, null);
        leftBtn = titleLayout.createLeftIBtn(R.drawable.icon_back);
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a house extra the back button just closes the chat; with one it goes on
                // to the house detail screen.
                if (house == null) {
                    finish();
                    return;
                }
                toHouseDetail(lastMsg);

            }
        });
        takePhoto = (Button) findViewById(R.id.takePhoto);
        chosePhoto = (Button) findViewById(R.id.chosePhoto);
        loading = findViewById(R.id.loading);
        sendBtn = (Button) findViewById(R.id.sendBtn);
        content = (EditText) findViewById(R.id.content);
        msgList = new ArrayList<ChatMsgEntity>();
        tempList = new ArrayList<ChatMsgEntity>();
        picW = getPicWidth();
        Log.e("Chat---pic--width", picW + "");
        adapter = new ChatMsgViewAdapter(this, picW, msgList, new HandleItemClick(this));
        initList();
    }

    public void toHouseDetail(final ChatMessageOperate lastMsg) {
        Intent intent = new Intent(this, HouseDetailActivity.class);
        if (lastMsg != null) {// 最后发言
            // house is non-null here because the only caller, the back button, checks it first;
            // the house is rebuilt with the last received message attached.
            HouseOperateProtoc.HouseOperate.House.Builder builder = house.toBuilder();
            builder.setChatMsg(lastMsg.getMsg());
            house = builder.build();
        }
        intent.putExtra("house_detail_data", house);
        intent.putExtra("first", HouseDetailActivity.SECOND_NET);
        startActivity(intent);
        // The chat is finished after opening the detail screen, so onDestroy sends quit and closes
        // the socket.
        finish();
    }

    /**
     * 初始化消息列表
     */
    public void initList() {
        mPullToRefreshListView = (PullToRefreshEndlessListView) findViewById(R.id.pull_refresh_list);
        mPullToRefreshListView.setRefreshLabel("历史消息", "释放数据拉取", "正在取历史消息", Color.BLUE);
        mPullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
        listView = mPullToRefreshListView.getRefreshableView();
        listView.setSelector(R.color.transparent);
        listView.setDividerHeight(0);
        // Always-scroll transcript mode makes the list jump to the bottom whenever new rows are
        // added.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mPullToRefreshListView.setOnLoadListener(new OnLoadListener() {

            @Override
            public void onLoad() {
                // The end-of-list load callback only stops the refresh indicator; older history is
                // fetched through mOnRefreshListener instead.
                mPullToRefreshListView.onRefreshComplete();
            }
        });
        mPullToRefreshListView.setAdapter(adapter);
    }

    // 初始化数据
    public void initData() {
        imei = SharedUtil.getIMEI();
        ip = SharedUtil.getIP();
        port = SharedUtil.getPort();

        // connect to server
        connect();

        // A vent extra, when present, supplies the group id and title; otherwise groupid keeps its
        // initial value.
        vent = (Vent) getIntent().getExtras().getSerializable("vent");
        if (vent != null) {
            groupid = vent.getHouseId();
            houseName = vent.getHouseName();
        }
        house = (HouseOperateProtoc.HouseOperate.House) getIntent().getSerializableExtra(INTENT_DATA);
        if (house != null) {// 传入一个房源
            groupid = house.getId();
            houseName = house.getName();
        }
        // Guests join through atation with userid 0 and the default name, while logged-in users
        // join with the stored id and nickname; both identify the device by imei.
        if (!SharedUtil.isLogin()) {
            NetworkUtil.atation(imei, userid, userName, groupid);
        } else {
            userid = SharedUtil.getIntValue("user_id", 0);
            userName = SharedUtil.getStringValue("nickname", "");
            NetworkUtil.login(userid, userName, groupid, imei);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // mCurrentPhotoPath was set by createImageFile before the camera started, and it is
        // restored from saved state if the activity was recreated meanwhile.
        if (requestCode == REQUEST_CAMERA) {// 相机
            if (resultCode == RESULT_OK) {// 成功了
                uploadPic(mCurrentPhotoPath, callback, UPLOAD_PIC);
            } else {
                // On cancel or failure the file reserved for the photo is deleted, so no empty
                // placeholder stays in the album directory.
                PictureUtil.DeleteTempFile(mCurrentPhotoPath);
            }
        }
        if (requestCode == REQUEST_IMAGE) {// 从图片列表中选择
            if (data != null) {
                uri = data.getData();
                if (uri != null) {// 取本地路径,然后上传
                    handleChosePhoto(uri);
                }
            }
        }
    }

    public void handleChosePhoto(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // Resolves the content URI to a file path through the DATA column; the first row is used.
        // A provider with no cursor, no such column or no row sends nothing.
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) {
            toshowToast("图片消息发送失败");
            return;
        }
        mCurrentPhotoPath = cursor.getString(column_index);
        uploadPic(mCurrentPhotoPath, callback, UPLOAD_PIC);
    }

    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {// Create the File where the photo should go
            // The file is created only as a name and path; the camera app writes the picture into
            // it through EXTRA_OUTPUT.
            File image = createImageFile();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        } catch (IOException e) {
            // If the file cannot be prepared, the camera is not launched and the user sees
            // nothing.
            e.printStackTrace();
        }
    }

    private void chosePhoto() {
        Intent chosePhoto = new Intent(Intent.ACTION_GET_CONTENT);
        chosePhoto.setType(IMAGE_TYPE);
        startActivityForResult(chosePhoto, REQUEST_IMAGE);
    }

    @SuppressLint("SimpleDateFormat")
    private File createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = format.format(new Date());
        // The name is built from the current time down to the second, so two photos taken within
        // the same second get the same path.
        String imageFileName = "fdd_" + timeStamp + ".jpg";
        File image = new File(PictureUtil.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public void connect() {
        new Thread() {
            public void run() {
                // getInstance receives the Handler so that server replies and errors are posted
                // back to the main thread as callback messages.
                networkUtil = NetworkUtil.getInstance(ip, port, callback);
            }
        }.start();
    }

    @Override
    protected void initListens() {
        sendBtn.setOnClickListener(new BtnClcker());
        takePhoto.setOnClickListener(new BtnClcker());
        chosePhoto.setOnClickListener(new BtnClcker());
        // BtnClcker has no branch for the input field's id, so clicking it does nothing beyond the
        // default focus handling.
        content.setOnClickListener(new BtnClcker());
        content.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Removes the empty-input hint that makeTextChatMsg sets when the user tries to
                // send blank text.
                if (content.getText().toString().trim().equals("")) {
                    content.setHint("");
                }
            }
        });
    }

    // 判断服务器传来的消息事件
    public void dispatchMsgFromServer(ChatMessageOperate msg, int userid) {
        Log.e("Msg from server", msg.getStatus() + "");
        // Status "00000" is treated as success for both Login and Atation replies; the reply's
        // beginTime becomes the history cursor even when login fails.
        if (msg.getType().equals(MessageType.Login)) {
            lastMsgID = msg.getBeginTime();// 设置最开始位置
            Log.e("lastid", lastMsgID + "");
            if (!msg.getStatus().equals("00000")) {
                mPullToRefreshListView.onRefreshComplete();
                toshowToast("对不起你登录吐槽失败");
                return;
            }
            // Flips instead of setting true, so a second successful login reply turns it back to
            // false.
            isLogin = !isLogin;
            List<ChatMessageOperate.ChatMsg> msgs = msg.getMsgsList();
            // A login reply without messages triggers a separate request for offline messages
            // starting at lastMsgID; a reply that carries messages is shown directly.
            if (msgs == null || msgs.isEmpty()) {// 拉去离线消息
                NetworkUtil.OfflineMessage(imei, userid, groupid, lastMsgID);
            } else {// 消息中有离线消息
                handleOfflineMsg(msgs);
            }
        }
        // A guest join always asks for offline messages after success, because this reply is not
        // checked for included messages.
        if (msg.getType().equals(MessageType.Atation)) {
            lastMsgID = msg.getBeginTime();// 设置最开始位置
            if (msg.getStatus().equals("00000")) {// 启动拉取离线消息
                NetworkUtil.OfflineMessage(imei, userid, groupid, lastMsgID);
            }
        }
        if (msg.getType().equals(MessageType.SendMessage)) {
            ChatMsg chatMsg = msg.getMsg();
            String msgid = chatMsg.getMsgid();
            lastMsg = msg;
            // An unknown msgid means someone else sent it, and it is built as a server message; a
            // known id is this device's echo and is built from the locally kept builder with
            // fromServer false.
            if (!tempMsgs.containsKey(msgid)) {// 非本机发送的消息
                msgList.add(buildChatMsg(chatMsg, mCurrentPhotoPath, true));
            } else {
                chatMsg = tempMsgs.get(msgid).getMsg();
                msgList.add(buildChatMsg(chatMsg, mCurrentPhotoPath, false));// 名称需要处理
                tempMsgs.remove(msgid);
            }
            refreshChat();
        } else if (msg.getType().equals(MessageType.Quit)) {

        } else if (msg.getType().equals(MessageType.Exit)) {

        } else if (msg.getType().equals(MessageType.History)) {
            // The reply's beginTime moves the cursor further back, so the next pull requests the
            // page before this one.
            lastMsgID = msg.getBeginTime();// 上次的最开始的那个id
            Log.e("lastid", lastMsgID + "");
            List<ChatMsg> msgs = msg.getMsgsList();
            if (msgs != null && !msgs.isEmpty()) {// 消息中有离线消息
                Log.e("历史数据", msgs.toString());
                handleHistoryMsg(msgs);
            }
        }
    }

    private void handleOfflineMsg(List<ChatMsg> list) {
        mPullToRefreshListView.onRefreshComplete();
        // The received list is walked from its end, so a list [c, b, a] is added to the bottom as
        // a, b, c.
        for (int i = list.size() - 1; i >= 0; i--) {
            ChatMsg msg = list.get(i);
            msgList.add(buildChatMsg(msg, mCurrentPhotoPath, true));
        }
        refreshChat();
    }

    /**
     * 处理历史
     *
     * @param list
     */
    private void handleHistoryMsg(List<ChatMsg> list) {
        mPullToRefreshListView.onRefreshComplete();
        // The cursor is checked before the rows are built, so the page that brings the "-1" cursor
        // is still shown and only further pulls are disabled.
        if (lastMsgID.equals(end)) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // The current rows are set aside, the history page is added in reverse order, and the
        // saved rows follow, so older messages end up above the existing ones.
        tempList.clear();
        for (ChatMsgEntity chat : msgList) {
            tempList.add(chat);
        }
        msgList.clear();
        for (int i = list.size() - 1; i >= 0; i--) {
            ChatMsg msg = list.get(i);
            msgList.add(buildChatMsg(msg, mCurrentPhotoPath, true));
        }
        // Example: with 20 rows shown and a 10-row page, offlineMsg becomes 20 and the count
        // passed below is 30, so refreshChat selects position 10, the first previously shown row.
        offlineMsg = tempList.size();
        for (ChatMsgEntity chat : tempList) {
            msgList.add(chat);
        }
        refreshChat(adapter.getCount());
    }

    public ChatMsgEntity buildChatMsg(final ChatMsg chatMsg, String mCurrentPhotoPath, boolean fromServer) {
        boolean isComMeg = true;
        ChatMsgEntity msg = new ChatMsgEntity();
        msg.setName(chatMsg.getUsername());
        Log.e("userid", chatMsg.getUserid() + "");
        // Userid 0 is a guest, and ownership is decided by comparing the message's imei with this
        // device's; registered senders are matched by user id instead.
        if (chatMsg.getUserid() == 0) {
            if (chatMsg.getImel().equals(imei)) {
                isComMeg = false;
            }
            msg.setName("热心网友说:");
            // Guests always get a generic label, while other registered users keep the username
            // set above and only this user's rows become "我说:".
            if (!isComMeg) {
                msg.setName("我说:");
            }
        } else {// 非游客登录
            if (chatMsg.getUserid() == userid) {
                isComMeg = false;

            }
            if (!isComMeg) {
                msg.setName("我说:");
            }
        }
        String msgid = chatMsg.getMsgid();
        msg.setComMeg(isComMeg);
        msg.setText(chatMsg.getContent());
        msg.setType(1);
        msg.setFromServer(fromServer);
        // Type 1 is text and 0 is a picture; for pictures the text field holds where to load the
        // image from.
        if (chatMsg.getContentType().equals(ContentType.PicType)) {// 图片型
            msg.setType(0);
            if (fromServer) {// 来自服务器
                List<String> picUrls = chatMsg.getPicUrlsList();
                if (!picUrls.isEmpty()) {
                    msg.setText(picUrls.get(0));
                }
            } else {
                if (!isComMeg) {// 自己发的
                    // For this device's own echo the local photo path is used first, but the first
                    // picture URL replaces it when the message carries one.
                    msg.setText(mCurrentPhotoPath);
                }
                List<String> picUrls = chatMsg.getPicUrlsList();
                if (!picUrls.isEmpty()) {
                    msg.setText(picUrls.get(0));
                }
            }
        }
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            // The time is expected as yyyy-MM-dd HH:mm:ss; if it cannot be parsed, the error is
            // printed and the entity keeps no date.
            d = ft.parse(chatMsg.getTime());
            msg.setDate(DateUtils.getRelativeDateTimeString(d));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        msg.setUserid(chatMsg.getUserid());
        msg.setMsgid(msgid);
        recycle();
        return msg;
    }

    public void recycle() {
        tempMsg = null;
    }

    public void refreshChat(int... positions) {
        // With no argument, or an argument of 0, the list scrolls to the last row; otherwise it
        // selects the position given minus offlineMsg, as set by handleHistoryMsg.
        int toHead = positions.length > 0 ? positions[0] : 0;
        adapter.notifyDataSetChanged();
        if (toHead == 0) {
            listView.setSelection(listView.getAdapter().getCount() - 1);
            return;
        }
        listView.setSelection(toHead - offlineMsg);
    }

    public void makeTextChatMsg() {
        String contentStr = content.getText().toString();
        // Input that is empty or only whitespace is not sent; the hint tells the user instead, and
        // the input field is left unchanged.
        if (contentStr.trim().equals("")) {
            content.setHint(R.string.vent_tip);
            return;
        }
        Log.e("文本消息", "文本消息:" + contentStr);
        tempMsg = NetworkUtil.sendText(imei, userid, userName, groupid, contentStr);
        content.setText("");
        // The text is not added to msgList here; it appears only when the server's SendMessage
        // reply with the same msgid arrives.
        tempMsgs.put(tempMsg.getMsg().getMsgid(), tempMsg);
    }

    public void makeImageChatMsg(String url) {

        if (url == null || url.equals("")) {
            toshowToast("吐槽图片发送失败");
            return;
        }
        // Like text messages, the picture appears in the list only after the server echoes its
        // msgid back.
        tempMsg = NetworkUtil.sendImg(imei, userid, userName, groupid, null, url);
        tempMsgs.put(tempMsg.getMsg().getMsgid(), tempMsg);
        Log.e("图片消息", "图片消息");
    }

    @Override
    protected void onDestroy() {
        // Tells the group this user left, closes the socket and drops any queued heartbeat tick so
        // the Handler stops posting it after the screen is gone.
        NetworkUtil.quit(imei, userid, userName, groupid);
        NetworkUtil.coloseSocket();
        callback.removeMessages(1);
        super.onDestroy();
    }

    PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // When the check fails, the method returns without calling onRefreshComplete.
            if (!checkStatus()) {
                return;
            }
            if (lastMsgID.equals(end)) {
                mPullToRefreshListView.onRefreshComplete();
                return;// 没有更多历史消息
            }
            // Requests the page that comes before lastMsgID; the reply arrives through the Handler
            // as a History message.
            NetworkUtil.OfflineMessage(imei, userid, groupid, lastMsgID);
        }
    };

    public void uploadPic(final String path, final Handler handler, final int what) {
        new Thread() {

            public void run() {
                try {
                    File f = new File(path);
                    // File.length returns 0 for a missing file as well, so both empty and missing
                    // files stop here and nothing is posted to the Handler.
                    if (f.length() == 0) {
                        toshowToast("不可发空图片");
                    } else {
                        File uploadFile = null;
                        // Both size branches make the same call, compressing at quality 75; when
                        // it returns null, the original file is uploaded unchanged.
                        if (f.length() < 512 * 1024.0) {
                            uploadFile = PictureUtil.getSmallBitmapFile(path, 75, false);
                        } else {
                            uploadFile = PictureUtil.getSmallBitmapFile(path, 75, false);
                        }

                        if (uploadFile == null) {
                            uploadFile = new File(path);
                        }

                        // Posted before the upload starts so the main thread can show the loading
                        // view while this thread waits on the upload.
                        Message.obtain(handler, START_UPLOAD_PIC, "").sendToTarget();

                        UploadFileRO uploadData = UploadFileManager.getInstance(MainChatActivity.this).uploadFileForceInternal(uploadFile);
                        String url = uploadData.getUrl();
                        Message.obtain(handler, what, url).sendToTarget();
                    }
                } catch (final Exception e) {
                    // Any failure, including a failed upload, is reported as an empty URL, which
                    // the UPLOAD_PIC branch shows as a failed send.
                    Message.obtain(handler, what, "").sendToTarget();
                }
            }
        }

                .start();
    }

    public static Intent getImageFileIntentd(String path) {
        // Builds an intent that opens a local file with any image viewer, starting it in a new
        // task.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(path));
        intent.setDataAndType(uri, IMAGE_TYPE);
        return intent;
    }

    public void toBrowser(Context context, int index, String path) {
        File f = new File(path);
        // Does nothing if the file is missing, for example a server picture that has not been
        // cached locally yet.
        if (f.exists()) {
            Intent intent = new Intent();
            intent.setClass(context, TakePictureBrowserActivity.class);
            ArrayList<ImageVo> imgVoList = new ArrayList<ImageVo>();
            try {
                Uri uri = Uri.fromFile(new File(path));
                // The file URI is percent-decoded as UTF-8 and wrapped as the only ImageVo in the
                // list passed to TakePictureBrowserActivity.
                imgVoList.add(new ImageVo(URLDecoder.decode(uri.toString(), "UTF-8")));
                intent.putExtra("imageVos", imgVoList);
                intent.putExtra("index", index);
                intent.putExtra("intent_data", true);
                ((Activity) context).startActivityForResult(intent, 0);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    class HandleItemClick implements View.OnClickListener {
        private Context context;

        public HandleItemClick(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The user picture's tag is shown in a toast as the user id.
                case R.id.userPic:
                    Toast.makeText(context, "用户id:" + v.getTag(), Toast.LENGTH_LONG).show();
                    break;
                case R.id.content:
                    // The content view's tag holds the row position in msgList, which locates the
                    // entity behind the clicked row.
                    ChatMsgEntity entity = msgList.get((Integer) v.getTag());
                    TextView textView = (TextView) v;
                    String url = entity.getText();

                    if (entity.getType() != 1) {// 图片
                        // Server and other users' pictures are looked up in the external storage
                        // cache directory under the md5 hex of their URL plus ".png"; this
                        // device's own echoed picture holds its local path and is opened directly.
                        if (entity.isFromServer() || entity.isComMeg()) {// 从服务器传来的
                            url = DigestUtils.md5Hex(url);
                            File root = new File(Environment.getExternalStorageDirectory(), "cache");
                            url = root.getAbsolutePath() + File.separator + url + ".png";
                            toBrowser(MainChatActivity.this, 0, url);// 浏览大图
                        } else {
                            toBrowser(MainChatActivity.this, 0, url);// 浏览大图
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    class BtnClcker implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Ids are compared one by one; clicking the input field matches none of them and is
            // ignored.
            if (id == R.id.takePhoto) {
                takePhoto();
            } else {
                if (id == R.id.chosePhoto) {
                    chosePhoto();
                }
                if (id == R.id.sendBtn) {
                    makeTextChatMsg();
                }
            }
        }
    }

    public int getPicWidth() {
        WindowManager wm = this.getWindow().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        Log.e("分辨率:  ", width + "X" + height);
        int picW = 250;
        // Example: a 720-pixel-wide screen gets 450, and 1080 gets 700. Widths from 960 to 1079
        // are already caught by the 640 to 1080 branch, and widths of 1280 or more keep the
        // initial 250.
        if (width <= 320) {
            picW = 150;
        } else if (width > 320 && width < 480) {
            picW = 200;
        } else if (width >= 480 && width < 640) {
            picW = 250;
        } else if (width >= 640 && width < 1080) {
            picW = 450;
        } else if (width >= 960 && width < 1280) {
            picW = 700;
        }
        return picW;
    }

    public boolean checkStatus() {
        boolean res = false;
        // Checks network first, then the socket; the socket case also starts a new connect, but
        // the current action is still dropped because this returns false.
        if (!AndroidUtils.isNetworkValid(this)) {
            toshowToast("请先连接网络");
        } else if (!NetworkUtil.checkSocket()) {
            toshowToast("末能连接上服务器,请重试");
            connect();
        } else {
            res = true;
        }
        return res;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the camera's target path across activity recreation while the camera app is in
        // front, so onActivityResult can still find the photo.
        outState.putString("mCurrentPath", mCurrentPhotoPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        mCurrentPhotoPath = savedInstanceState.getString("mCurrentPath");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the title bar button, so it either finishes or opens the house detail
        // exactly as that button does.
        leftBtn.performClick();
    }
}
