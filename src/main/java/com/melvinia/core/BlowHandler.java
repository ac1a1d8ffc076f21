/*
 * Turns blow detection on and off and reacts to blows, driven by message codes. Code 1 sets
 * isOpenBlow and starts a BlowRecordThread built with renderer.handler and 2. Code 2 queues a
 * BlowRunnable on the GL thread through mGLSurfaceInterface. Code 3 clears the flag and stops and
 * drops the thread.
 */
package com.melvinia.core;

import android.os.Handler;
import android.os.Message;

import com.melvinia.settings.BlowRecordThread;
import com.melvinia.settings.Logger2;

class BlowHandler extends Handler {
    final JellyFishRenderer renderer;
    
    BlowHandler(JellyFishRenderer renderer) {
        this.renderer = renderer;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            /**
             * 开启吹一吹
             */
            case 1:
                renderer.isOpenBlow=true;
                //输出录音object
                if(renderer.recordThread==null){
                    renderer.recordThread=new BlowRecordThread(renderer.handler,2);
                }
                //如果线程停了,开启线程
                if(renderer.recordThread.isStopped()){
                    // The thread is started only when it reports stopped and is not alive, so a
                    // second code 1 while recording just logs.
                    if(!renderer.recordThread.isAlive()){ 
                    renderer.recordThread.start();
                    Logger2.e("jelly", renderer.TAG+"->开启吹一吹");
                    }
                }else{Logger2.e("jelly", renderer.TAG+"->"+"已开启吹一吹");}
                break;
            /**
             * 吹气了
             */
            case 2:
                Logger2.e("jelly", renderer.TAG+"->吹了啊");
                if(renderer.mGLSurfaceInterface!=null) {
                    // The blow effect runs on the GL thread; with no surface host set, the blow is
                    // ignored.
                    renderer.mGLSurfaceInterface.queueEvent(new BlowRunnable(this));
                }
                break;
            /**
             * 关闭吹一吹
             */
            case 3:
                renderer.isOpenBlow=false;
                if(renderer.recordThread!=null) {
                    //如果线程没停,停止线程
                    if(!renderer.recordThread.isStopped()){
                        renderer.recordThread.stopRecording();
                        // Dropping the reference makes the next code 1 build a fresh thread,
                        // because a Thread object cannot be started twice.
                        renderer.recordThread=null;
                        Logger2.e("jelly", renderer.TAG+"->关闭吹一吹");
                    }
                }
                break;
            default:
                break;
        }
    }
}
