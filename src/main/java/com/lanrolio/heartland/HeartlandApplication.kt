/*
 * Performs process-wide startup and keeps a set of live activities so that an ExitEvent can close
 * them all. onCreate runs app initialization, registers this object with EventBus, initializes
 * DRouter and installs lifecycle callbacks that add each activity on creation and remove it on
 * destruction. ProtocolActivity's disagree button posts the ExitEvent handled here.
 */
package com.lanrolio.heartland

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.didi.drouter.api.DRouter
import events.ExitEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.AppInitializer

/**
 * 应用程序基类，用于管理 Activity 生命周期和应用程序级别的初始化。
 */
class HeartlandApplication : Application() {

    /**
     * Holds only activities between their onActivityCreated and onActivityDestroyed callbacks;
     * every access happens on the main thread.
     */
    private val activities = HashSet<Activity>()

    /**
     * 监听来自事件总线的 [ExitEvent]。
     *
     * 当接收到退出事件时，关闭所有已跟踪的 Activity。
     *
     * @param event 表示请求应用退出程序的退出事件。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitEvent(event: ExitEvent) {
        // finish() only schedules destruction, so the set is not modified while this loop
        // iterates; onActivityDestroyed removes each entry later. With no tracked activities
        // nothing happens.
        activities.forEach {
            it.finish()
        }
    }

    /**
     * 应用程序启动时的初始化方法。
     *
     * 执行的操作包括：
     * - 初始化应用程序级别的配置。
     * - 注册 EventBus 订阅者。
     * - 初始化 DRouter 路由。
     * - 设置全局 Activity 生命周期回调，用于跟踪 Activity
     */
    override fun onCreate() {
        super.onCreate()
        AppInitializer.instance.init(this)

        EventBus.getDefault().register(this)

        DRouter.init(this)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {

            /**
             * 在 Activity 创建时，将其添加到已跟踪的 Activity 集合中。
             */
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            /**
             * 在 Activity 销毁时，从已跟踪的 Activity 集合中移除。
             */
            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            // 此应用程序不需要实现以下生命周期方法。
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
        })
    }

    /**
     * 应用程序终止时的清理方法。
     *
     * 取消注册 EventBus 订阅者。
     */
    override fun onTerminate() {
        super.onTerminate()
        EventBus.getDefault().unregister(this)
    }
}
