/*
 * Handles any uncaught exception by restarting the app: it starts SplashActivity directly,
 * schedules it again through a one-shot alarm about 100 ms later, logs out of Rong, finishes the
 * tracked activities and then kills the process.
 */
package com.valvatro.qtchat.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.valvatro.base.manager.ActivityManager;
import com.valvatro.qtchat.splash.SplashActivity;

import io.rong.imkit.RongIM;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler{
    private Context mContext;

    public MyCrashHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        //创建一个意图
        Intent intent = new Intent();
        Context context = MyApplication.getInstance();
        //设置程序重启的意图
        intent.setClass(context, SplashActivity.class);//设置意图 要重启的类
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//与当前任务分开 单独起任务栈
        context.startActivity(intent);//开始的方式启动，开启应用程序

        //创建一个延迟的Pendingintent
        PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intent, PendingIntent.FLAG_ONE_SHOT);
        //获取警报管理器对象
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //设置警报管理器：RTC :按系统时间触发，设备休眠时不唤醒设备
        mgr.set(AlarmManager.RTC,System.currentTimeMillis() + 100, pendingIntent);

        RongIM.getInstance().logout();

        ActivityManager.getInstance().AppExit(context);

        // Killing the process ends the crashed state; the pending alarm is what brings the app
        // back afterwards.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
