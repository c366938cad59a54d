/*
 * Exposes the Hyphenate chat client (EMClient) to JavaScript as the React Native module
 * "IMCommon". It handles login and logout, sends text, image, voice and command messages, reads
 * and deletes stored conversations, places and answers audio and video calls, and records voice
 * clips. Requests arrive as @ReactMethod calls and answer through their Callback arguments, while
 * SDK-driven activity (incoming messages, call states, incoming-call broadcasts) is pushed to
 * JavaScript as device events through the two sendEvent overloads. Every message handed to
 * JavaScript, whether received, sent or read from history, is flattened by generateMessageMap.
 * startToListen has to run before incoming messages or call events reach JavaScript, and
 * startRecordingVoiceAction before finishRecoingVoiceAction.
 */
package com.dorlatec.im_modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.dorlatec.EaseVoiceRecorder;
import com.dorlatec.Noti.NoticeNewsTask;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class CommonModule extends ReactContextBaseJavaModule {
    /**
     * Created lazily by the first startToListen call and kept so endToListen can remove the very
     * same instance from the chat manager.
     */
    private EMMessageListener messageListener;
    /**
     * Non-null once startToListen has registered the incoming-call receiver and the call state
     * listener; its null check there keeps later calls from registering them a second time.
     */
    private CallReceiver callReceiver;
    /**
     * Assigned by startRecordingVoiceAction and read by finishRecoingVoiceAction, so a finish
     * always stops the recorder made by the latest start.
     */
    EaseVoiceRecorder recorder;
    public CommonModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // The name under which JavaScript finds these methods in NativeModules.
        return "IMCommon";
    }
    @ReactMethod
    public void test(String msg) {
        // Shows msg as a short toast on the application context.
        Toast.makeText(getReactApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
    @ReactMethod
    public void login(String username, String password, final Callback successCallback, final Callback errorCallBack) {
        // The SDK reports the outcome asynchronously: onSuccess leads to successCallback and
        // onError to errorCallBack, both invoked without arguments, so the error code and message
        // reach only the log.
        EMClient.getInstance().login(username, password , new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Groups and stored conversations are loaded before successCallback runs, so
                // JavaScript is told of success only after both load calls have returned.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("main", "登录聊天服务器成功！");
                successCallback.invoke();
            }
            @Override
            public void onProgress(int progress, String status) {
            }
            @Override
            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！" + code);
                errorCallBack.invoke();
            }
        });
    }
    @ReactMethod
    public void logout() {
        // Signs out of the chat server; no callback reports the outcome to JavaScript.
        EMClient.getInstance().logout(true);
    }

    @ReactMethod
    public void endToListen() {
        // Removes only the message listener built in startToListen; the call receiver and call
        // state listener registered there are left in place.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @ReactMethod
    public void startToListen() {
        // 消息监听
        if(messageListener == null) {
            //create the message listener
            messageListener = new EMMessageListener() {

                @Override
                public void onMessageReceived(List<EMMessage> messages) {
                    //收到消息
                    WritableArray array = Arguments.createArray();
                    // Image and voice messages start an attachment download before conversion.
                    // Each batch becomes one "MessageReceived" event whose "messages" array holds
                    // one map per message, in the order the SDK delivered them.
                    for (EMMessage message : messages) {
                        if(message.getType() == EMMessage.Type.IMAGE || message.getType() == EMMessage.Type.VOICE) {
                            EMClient.getInstance().chatManager().downloadAttachment(message);
                        }
                        array.pushMap(generateMessageMap(message));
                    }
                    WritableMap map = Arguments.createMap();
                    map.putArray("messages",array);
                    sendEvent("MessageReceived",map);
                }
                @Override
                public void onCmdMessageReceived(List<EMMessage> messages) {
                    //收到透传消息
                    WritableArray array = Arguments.createArray();
                    for (EMMessage message : messages) {
                        // Command messages follow the same shape under the "CmdMessageReceived"
                        // event, without any attachment download.
                        array.pushMap(generateMessageMap(message));
                    }
                    WritableMap map = Arguments.createMap();
                    map.putArray("messages",array);
                    sendEvent("CmdMessageReceived",map);
                }

                // Read receipts, delivery receipts and message changes produce no event for
                // JavaScript.
                @Override
                public void onMessageRead(List<EMMessage> messages) {
                    //收到已读回执
                }

                @Override
                public void onMessageDelivered(List<EMMessage> message) {
                    //收到已送达回执
                }
                @Override
                public void onMessageChanged(EMMessage message, Object change) {
                    //消息状态变动
                }
            };
        }
        //add the message listener
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        // Each incoming call arrives as a broadcast with this SDK action and is handled by
        // CallReceiver. The receiver and the call state listener are registered once.
        if (callReceiver == null) {
            // The filter action is taken from the call manager itself, so the receiver matches the
            // broadcast the SDK sends for an incoming call.
            IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
            callReceiver = new CallReceiver();
            // Registered on the application context, which lives as long as the module.
            getReactApplicationContext().registerReceiver(callReceiver, callFilter);

            EMClient.getInstance().callManager().addCallStateChangeListener(new EMCallStateChangeListener() {

                @Override
                public void onCallStateChanged(CallState callState, CallError error) {

                    // Only CONNECTING, CONNECTED, ACCEPTED and DISCONNECTED are forwarded, each as
                    // its plain name string through the String overload of sendEvent;
                    // NETWORK_UNSTABLE, with or without ERROR_NO_DATA, and every other state send
                    // nothing.
                    switch (callState){

                        case CONNECTING: // 正在连接对方
                            sendEvent("CallStateChanged","CONNECTING");
                            break;
                        case CONNECTED: // 双方已经建立连接
                            sendEvent("CallStateChanged","CONNECTED");
                            break;

                        case ACCEPTED: // 电话接通成功
                            sendEvent("CallStateChanged","ACCEPTED");
                            break;
                        case DISCONNECTED: // 电话断了
                            sendEvent("CallStateChanged","DISCONNECTED");
                            break;
                        case NETWORK_UNSTABLE:
                            if(error == CallError.ERROR_NO_DATA){
                                //无通话数据
                            }else{

                            }
                            break;
                        default:
                            break;

                    }
                }

            });
        }
        // Sits outside the one-time registration block, so the 1280 by 720 video resolution is set
        // again on each startToListen call.
        EMClient.getInstance().callManager().getCallOptions().setVideoResolution(1280, 720);
    }

    /**
     * Emits a map payload on the React Native device event emitter; JavaScript subscribes by
     * eventName, such as "MessageReceived" or "CallReceive".
     */
    public void sendEvent(String eventName, @Nullable WritableMap params) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * String payload variant, used for call state names and for the message id in
     * "MessageArrived"; Java picks it whenever the second argument is typed String.
     */
    public void sendEvent(String eventName, @Nullable String data) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, data);
    }

    @ReactMethod
    private void showNoticeNewsTask(){
             // 普通通知
        NoticeNewsTask noticeNewsTask = new NoticeNewsTask(getReactApplicationContext());
        // Builds a NoticeNewsTask on the application context and calls simpleNotify; nothing is
        // reported back to JavaScript.
        noticeNewsTask.simpleNotify();

    }

    @ReactMethod
    private void getAllConversations(Callback callback){
        // 获取所有对话列表
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        WritableArray array = Arguments.createArray();
        // Each entry becomes one object with "id" and, from the last message, "time" (milliseconds
        // as a string), "type", "chatType", "unread", and "body" for text messages alone.
        for(String key : conversations.keySet()){
            EMConversation conversation = conversations.get(key);
            WritableMap convMap = Arguments.createMap();
            convMap.putString("id", conversation.conversationId());

            EMMessage message = conversation.getLastMessage();
            // pushMap sits inside this check, so a conversation with no last message is left out
            // of the array; one whose latest message is an image is included but carries no
            // "body".
            if(message != null) {
                convMap.putString("time", String.valueOf(message.getMsgTime()));
                convMap.putString("type",getTypeString(message.getType()));
                if(message.getType() == EMMessage.Type.TXT) {
                    convMap.putString("body", ((EMTextMessageBody)message.getBody()).getMessage());
                }
                convMap.putString("chatType",getChatTypeString(message.getChatType()));

                convMap.putInt("unread",conversation.getUnreadMsgCount());

                array.pushMap(convMap);
            }
        }
        // No sorting is done here, so the array follows the key iteration order of the SDK's map.
        callback.invoke(array);
    }

    @ReactMethod
    private void getAllUnreadCount(Callback callback){
        // 获取所有对话列表
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // Sums the unread counts of all conversations; conversations with 2, 0 and 5 unread give
        // 7, and no conversations give 0.
        int unreadCounts = 0;
        for(String key : conversations.keySet()){
            EMConversation conversation = conversations.get(key);
            unreadCounts += conversation.getUnreadMsgCount();
        }
        callback.invoke(unreadCounts);
    }

    @ReactMethod
    private void sendTextMessage(String target_id, String content, String type, final Callback callback){

        // type "group" switches to group chat, any other value keeps the chat type
        // createTxtSendMessage set; type must not be null, since equals is called on it.
        EMMessage message = EMMessage.createTxtSendMessage(content, target_id);
        if (type.equals("group")){
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Attached before sendMessage so the handler is in place when the SDK reports the status;
        // on success JavaScript gets the sent message as converted by generateMessageMap, while
        // errors and progress are not forwarded.
        message.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
                callback.invoke(generateMessageMap(message));
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

        });

        EMClient.getInstance().chatManager().sendMessage(message);

    }


    @ReactMethod
    private void sendActionTextMessage(String target_id,String content,String type,final Callback callback) {

        EMMessage message = EMMessage.createTxtSendMessage(content, target_id);
        if (type.equals("group")){
            message.setChatType(EMMessage.ChatType.GroupChat);
        }

        //send message
        EMClient.getInstance().chatManager().sendMessage(message);

        // Unlike sendTextMessage, the callback runs right after sendMessage returns, before any
        // delivery status is known, and carries only the original content and the msgId generated
        // for the message.
        WritableMap result =  Arguments.createMap();
        result.putString("content",content);
        result.putString("msgId",message.getMsgId());

        callback.invoke(result);

    }

    @ReactMethod
    private void sendImageMessage(String target_id, String imagePath, String type, final Callback callback){

        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, target_id);
        if (type.equals("group")){
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // The id is read before sending and captured for the success handler, which first invokes
        // the callback with the message map and then emits "MessageArrived" with the id as a
        // string.
        final String msgId = message.getMsgId();
        message.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
                callback.invoke(generateMessageMap(message));
                sendEvent("MessageArrived",msgId);
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

        });

        EMClient.getInstance().chatManager().sendMessage(message);
    }


    @ReactMethod
    private void sendAudioMessage(String target_id, String filePath, int length, String type, final Callback callback){

        // The "recordPath" and "aDuration" values returned by finishRecoingVoiceAction fit
        // filePath and length here; length is passed straight to the SDK.
        EMMessage message = EMMessage.createVoiceSendMessage(filePath,length, target_id);
        if (type.equals("group")){
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
                callback.invoke(generateMessageMap(message));
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }


    @ReactMethod
    private void sendCMDMessage(String target_id,String action,String data,String type, final Callback callback) {
        // Command messages are assembled by hand: an empty CMD message, the group flag, the
        // recipient via setTo, then a body carrying action. The optional data string travels as
        // the "data" attribute that generateMessageMap reads back for CMD messages, and the
        // callback receives action as soon as sendMessage returns.
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        if (type.equals("group")){
            cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);

        cmdMsg.setTo(target_id);
        cmdMsg.addBody(cmdBody);
        if(data != null) {
            cmdMsg.setAttribute("data",data);
        }
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);

        callback.invoke(action);
    }

    @ReactMethod
    private void getChatMessages(String out_id, String type, final Callback callback){
        // A missing conversation yields an empty array, and the callback still runs.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(out_id);

        WritableArray array = Arguments.createArray();
        if(conversation != null){

            // Fetches up to 10 stored messages before the current time, searching upward. After
            // conversion, every message in the conversation is marked read, not just the returned
            // ones.
            List<EMMessage> messages = conversation.searchMsgFromDB(new Date().getTime(), 10, EMConversation.EMSearchDirection.UP);

            for(EMMessage message : messages){
                array.pushMap(generateMessageMap(message));
            }
            //标记conversation的所有消息已读
            conversation.markAllMessagesAsRead();
        }
        callback.invoke(array);
    }

    @ReactMethod
    private void markAllMessagesAsReadChatId(String out_id, String type, final Callback callback){
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(out_id);
        if(conversation != null){
            //标记conversation的所有消息已读
            conversation.markAllMessagesAsRead();
        }
        // Invoked without arguments whether or not the conversation existed.
        callback.invoke();
    }

    @ReactMethod
    private void LoadMoreMessages(String out_id, String type, String timestamp, final Callback callback){
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(out_id);
        WritableArray array = Arguments.createArray();
        // timestamp is a decimal string of milliseconds, like the "time" field of
        // generateMessageMap, and is parsed before the null check, so a non-numeric value throws
        // NumberFormatException even for a missing conversation. Passing the "time" of the oldest
        // message already shown asks for up to 10 stored before it.
        long time = Long.parseLong(timestamp);
        if(conversation != null){
            List<EMMessage> messages = conversation.searchMsgFromDB(time, 10, EMConversation.EMSearchDirection.UP);
            for(EMMessage message : messages){
                array.pushMap(generateMessageMap(message));
            }
            //标记conversation的所有消息已读
            conversation.markAllMessagesAsRead();
        }
        callback.invoke(array);
    }

    @ReactMethod
    private void LoadMoreWithKeywordMessages(String out_id, String type, String keyword, final Callback callback){
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(out_id);
        WritableArray array = Arguments.createArray();
        if(conversation != null) {
            // Keyword search over up to 10 messages before now, from any sender.
            List<EMMessage> messages = conversation.searchMsgFromDB(keyword, new Date().getTime(), 10, null, EMConversation.EMSearchDirection.UP);
            for (EMMessage message : messages) {

                array.pushMap(generateMessageMap(message));
            }
            //标记conversation的所有消息已读
            conversation.markAllMessagesAsRead();
        }

        // Receives the matching messages converted by generateMessageMap, or an empty array when
        // the conversation does not exist; a search also marks the whole conversation read.
        callback.invoke(array);
    }


    @ReactMethod
    private void callLiveChat(String outid, final Callback onSuccess, final Callback onFailure) {

        try {
            // onSuccess fires as soon as makeVideoCall returns, before the callee answers; later
            // progress arrives as the "CallStateChanged" events set up in startToListen. Only
            // EMServiceNotReadyException is turned into onFailure; any other exception propagates
            // with neither callback invoked.
            EMClient.getInstance().callManager().makeVideoCall(outid);
            onSuccess.invoke();
        } catch(EMServiceNotReadyException e) {
            e.printStackTrace();
            onFailure.invoke();
        }
    }

    @ReactMethod
    private void callAudioChat(String outid, final Callback onSuccess, final Callback onFailure) {

        try {
            // Same pattern as callLiveChat, for a voice-only call.
            EMClient.getInstance().callManager().makeVoiceCall(outid);
            onSuccess.invoke();
        } catch(EMServiceNotReadyException e) {
            e.printStackTrace();
            onFailure.invoke();
        }
    }

    @ReactMethod
    private void answerLiveChat(final Callback onSuccess, final Callback onFailure) {

        // 被叫接听通话
        try {
            // answerCall, rejectCall and endCall each signal EMNoActiveCallException when there is
            // no call to act on, and the three methods report it through onFailure.
            EMClient.getInstance().callManager().answerCall();
            onSuccess.invoke();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
            onFailure.invoke();
        }
    }

    @ReactMethod
    private void rejectLiveChat(final Callback onSuccess, final Callback onFailure) {

        try {
            EMClient.getInstance().callManager().rejectCall();
            onSuccess.invoke();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
            onFailure.invoke();
        }
    }

    @ReactMethod
    private void endLiveChat(final Callback onSuccess, final Callback onFailure) {
        try {
            EMClient.getInstance().callManager().endCall();
            onSuccess.invoke();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
            onFailure.invoke();
        }
    }

            /**
     * 监听有人呼叫你给出的广播
     *
     */
    private class CallReceiver extends BroadcastReceiver {
        /**
         * Turns each incoming-call broadcast into a "CallReceive" event carrying the "from" and
         * "type" extras; getStringExtra returns null for a missing extra, and that null is put
         * into the map as is.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            String from = intent.getStringExtra("from");
            String type = intent.getStringExtra("type");
            WritableMap map = Arguments.createMap();
            map.putString("from",from);
            map.putString("type",type);
            sendEvent("CallReceive",map);

            Log.i("call receive","from: "+from+", type: "+type);

        }
    }


    /**
     * Shared converter used by the listeners, the send callbacks and the history queries. Every
     * map gets time (milliseconds as a string), type, chatType, msgId, from, conversationId and
     * sending; body, data, image or voice are then added by message type, while video and file
     * messages get no type-specific fields.
     */
    WritableMap generateMessageMap(EMMessage message) {

        WritableMap messageMap = Arguments.createMap();
        messageMap.putString("time", String.valueOf(message.getMsgTime()));
        messageMap.putString("type",getTypeString(message.getType()));
        messageMap.putString("chatType",getChatTypeString(message.getChatType()));
        messageMap.putString("msgId", message.getMsgId());
        messageMap.putString("from", message.getFrom());
        messageMap.putString("conversationId", message.conversationId());
        // "sending" comes from getStatus, which gives false only for SUCCESS.
        messageMap.putBoolean("sending",getStatus(message.status()));
        //当消息类型是cmd命令时
        if(message.getType() == EMMessage.Type.CMD) {
            // For command messages, body is the body object's toString; any exception from reading
            // the "data" attribute is caught and printed, leaving the map without "data".
            messageMap.putString("body", message.getBody().toString());
            try {
                messageMap.putString("data",message.getStringAttribute("data"));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(message.getType() == EMMessage.Type.TXT) {
            messageMap.putString("body", ((EMTextMessageBody)message.getBody()).getMessage());
        }
        if(message.getType() == EMMessage.Type.IMAGE) {
             EMImageMessageBody imageMessageBody= (EMImageMessageBody)message.getBody();
             // Image metadata goes into a nested "image" map, with width and height as ints and
             // the rest as strings taken from the body.
             WritableMap imgMap = Arguments.createMap();
            imgMap.putString("thumbnail_url", imageMessageBody.getThumbnailUrl());
            imgMap.putString("thumbnail_secret",  imageMessageBody.getThumbnailSecret());
            imgMap.putInt("width",  imageMessageBody.getWidth());
            imgMap.putInt("height",  imageMessageBody.getHeight());
            imgMap.putString("file_name",  imageMessageBody.getFileName());
            imgMap.putString("local_url",  imageMessageBody.getLocalUrl());
            imgMap.putString("remote_url", imageMessageBody.getRemoteUrl());
            imgMap.putString("secret", imageMessageBody.getSecret());
            imgMap.putString("cesi", "cesssssssssss");
            messageMap.putMap("image", imgMap);

        }

        if(message.getType() == EMMessage.Type.VOICE) {
            EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) message.getBody();
            WritableMap voiceMap = Arguments.createMap();
            voiceMap.putString("file_name",voiceMessageBody.getFileName());
            voiceMap.putString("secret", voiceMessageBody.getSecret());
            voiceMap.putString("remote_url", voiceMessageBody.getRemoteUrl());
            voiceMap.putString("local_url",voiceMessageBody.getLocalUrl());
            // length is the int held by the voice body, the value given as length to
            // createVoiceSendMessage when the message was sent from here.
            voiceMap.putInt("length",voiceMessageBody.getLength());

            messageMap.putMap("voice", voiceMap);

        }
        return messageMap;

    }

    @ReactMethod
    private void deleteMessage(String out_id, String msgId,final Callback callback) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(out_id);
        if(conversation != null){
            // Removal by id is skipped when the conversation is absent; the callback runs either
            // way.
            conversation.removeMessage(msgId);
        }
        callback.invoke();

    }

    @ReactMethod
    private void deleteConversation(String out_id,final Callback callback) {
        // Deletes the conversation by id and calls back without arguments.
        EMClient.getInstance().chatManager().deleteConversation(out_id, true);
        callback.invoke();

    }


    @ReactMethod
    private void createConversation(String groupId,String chatType, final Callback callback) {
        // Only the exact string "Group" selects a group conversation, matching what
        // getChatTypeString returns for GroupChat, whereas the send methods test for lowercase
        // "group"; any other value opens a Chat conversation. The callback echoes groupId and
        // chatType as given.
        EMClient.getInstance().chatManager().getConversation(groupId, (chatType.equals("Group")?EMConversation.EMConversationType.GroupChat:EMConversation.EMConversationType.Chat), true);
        WritableMap map = Arguments.createMap();
        map.putString("conversationId", groupId);
        map.putString("chatType",chatType);
        callback.invoke(map);

    }

    @ReactMethod
    private void startRecordingVoiceAction(final Callback callback) {

           // 开始录音

        try {
            // Each start replaces any previous recorder. new Handler() needs a Looper on the
            // calling thread, and without one it throws a RuntimeException that this catch turns
            // into false. The callback runs only on failure, so a successful start produces no
            // callback.
            recorder = new EaseVoiceRecorder(new Handler());
            recorder.startRecording(getReactApplicationContext());

        } catch (RuntimeException e) {

            e.printStackTrace();
            callback.invoke(false);
        }

    }

    @ReactMethod
    private void finishRecoingVoiceAction(final Callback callback) {

            // 结束录音
        try {

            // The return value of stopRecording becomes "aDuration" and the recorder's file path
            // becomes "recordPath". With no earlier start, recorder is null, and the resulting
            // NullPointerException, being a RuntimeException, is caught so the callback gets
            // false.
            int duration = recorder.stopRecording();
            WritableMap map = Arguments.createMap();
            map.putString("recordPath",recorder.getVoiceFilePath());
            map.putInt("aDuration",duration);
            callback.invoke(map);

        } catch (RuntimeException e) {

            e.printStackTrace();
            callback.invoke(false);
        }

    }


    /**
     * Maps a message status to the "sending" flag: SUCCESS gives false, and CREATE, FAIL,
     * INPROGRESS and any other status give true. An INPROGRESS message therefore reads
     * sending=true, and the same message after SUCCESS reads false.
     */
    private boolean getStatus(EMMessage.Status status){
        boolean s;
        switch (status) {
            case CREATE:
                s = true;
                break;
            case FAIL:
                s = true;
                break;
            case INPROGRESS:
                s = true;
                break;
            case SUCCESS:
                s = false;
                break;
            default:
                s = true;
                break;
        }
        return s;
    }
    /**
     * Lowercase names for JavaScript; any type without its own case becomes "unknown".
     */
    private String getTypeString(EMMessage.Type type){
        String s;
        switch (type)
        {
            case TXT:
                s = "text";
                break;
            case IMAGE:
                s = "image";
                break;
            case VIDEO:
                s = "video";
                break;
            case VOICE:
                s = "voice";
                break;
            case FILE:
                s = "file";
                break;
            case CMD:
                s = "cmd";
                break;
            default:
                s = "unknown";
                break;
        }
        return s;
    }
    /**
     * GroupChat is reported as "Group", the string createConversation compares against; Chat and
     * ChatRoom keep their enum names and any other value gives "unknown".
     */
    private String getChatTypeString(EMMessage.ChatType type){
        String s;
        switch (type)
        {
            case Chat:
                s = "Chat";
                break;
            case ChatRoom:
                s = "ChatRoom";
                break;
            case GroupChat:
                s = "Group";
                break;
            default:
                s = "unknown";
                break;
        }
        return s;
    }


}
