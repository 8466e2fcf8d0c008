// Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer.listener): the callers only clear it
// (setVideoAllCallBack(null)), so the stand-in player has no events to send and the type has no members.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
