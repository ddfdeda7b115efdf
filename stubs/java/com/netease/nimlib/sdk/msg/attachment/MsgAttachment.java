// Stand-in for the NetEase NIM SDK (not on Maven Central): only the members this app calls.
package com.netease.nimlib.sdk.msg.attachment;

/** A custom message's payload; toJson gives the message's attachStr. */
public interface MsgAttachment {
    String toJson(boolean send);
}
