/*
 * Shows the agreement text with tappable links and two buttons before the game can start. onCreate
 * pads the root by the system-bar insets, builds a bold string in which each coloured link phrase
 * is wrapped in its own UrlLinkSpan, and wires the buttons. Agreeing stores protocol_agreed as
 * true and replaces this screen with AppActivity; disagreeing posts an ExitEvent, which
 * HeartlandApplication answers by finishing every tracked activity.
 */
package com.lanrolio.heartland

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.text.method.LinkMovementMethodCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.didi.drouter.api.DRouter
import databinding.ProtocolBinding
import events.ExitEvent
import org.greenrobot.eventbus.EventBus
import util.PreferenceStore

/**
 * 隐私协议接受界面
 *
 * 功能特点：
 * - 显示用户必须接受的隐私协议
 * - 通过 EventBus 处理应用退出
 * - 保存用户的同意状态
 */
class ProtocolActivity : AppCompatActivity() {

    /**
     * UI 绑定，提供对布局视图的访问
     */
    private lateinit var binding: ProtocolBinding

    /**
     * Activity 创建时的初始化
     *
     * 主要功能：
     * - 启用边缘到边缘显示并处理窗口插图
     * - 构建带可点击链接的协议文本
     * - 设置同意与不同意按钮的监听器
     *
     * @param savedInstanceState Activity 创建时保存的 Bundle 状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 启用边缘到边缘显示以进行自定义窗口插图处理
        enableEdgeToEdge()

        binding = ProtocolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 设置窗口插图监听器以正确处理系统栏
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root)) { v, insets ->
            applyWindowInsets(v, insets)
        }

        // --- 协议文字样式 ---
        val colorClickable = Color.parseColor("#479BDF")

        // --- 协议文字 ---
        binding.protocolText.text = buildSpannedString {
            bold {
                append("在您使用我们服务前，请您务必审慎阅读，充分理解")
                // Each link phrase gets a fresh span from createLinkSpan; one span object set on a
                // Spannable can occupy only one range, so reusing an instance for the repeated
                // phrases would move it to the last occurrence.
                inSpans(createLinkSpan("https://legal.example/public/protocol/74")) {
                    color(colorClickable) { append("心动农场用户协议") }
                }
                append("和")
                inSpans(createLinkSpan("https://legal.example/public/protocol/73")) {
                    color(colorClickable) { append("心动农场隐私协议") }
                }
                append("。同时，您应特别注意前述协议中免除或者限制我们责任的条款。对您权利进行限制的条款、约定争议解决方式和司法管辖的条款。如您已详细阅读并同意")
                inSpans(createLinkSpan("https://legal.example/public/protocol/74")) {
                    color(colorClickable) { append("心动农场用户协议") }
                }
                append("和")
                inSpans(createLinkSpan("https://legal.example/public/protocol/73")) {
                    color(colorClickable) { append("心动农场隐私协议") }
                }
                append("，请点击\"同意\"开始使用我们的服务。\n")
            }
        }
        // Without a movement method the TextView does not dispatch taps to ClickableSpan.onClick,
        // so the links would not react.
        binding.protocolText.movementMethod = LinkMovementMethodCompat.getInstance()

        // --- 按钮监听器 ---
        binding.agreeButton.setOnClickListener { view -> onAgreeClicked(this, view) }
        // The agree listener is a lambda because onAgreeClicked needs the activity; the disagree
        // handler only needs the view, so it fits as a function reference.
        binding.disagreeButton.setOnClickListener(::onDisagreeClicked)
    }

    /**
     * 创建打开指定 URL 的可点击文本
     *
     * @param url 跳转的 URL
     * @return ClickableSpan 实例
     */
    private fun createLinkSpan(url: String) : ClickableSpan {
        return UrlLinkSpan(url, this)
    }

    private fun goToMain() {
        val intent = Intent(this, AppActivity::class.java)
        startActivity(intent)
        // Finishing here removes the agreement screen, so Back from AppActivity does not return to
        // it.
        finish()
    }

    /**
     * 表示跳转 URL 链接的可点击文本
     *
     * 点击时通过 DRouter 打开该 URL。
     *
     * @property url 要跳转的 URL
     * @property activity 用于上下文和跳转的父 Activity
     */
    internal class UrlLinkSpan(
        private val url: String,
        private val activity: ProtocolActivity,
    ) : ClickableSpan() {
        /**
         * The same url serves as the DRouter route to resolve and as the webview_url extra, and
         * navigation starts from the owning activity.
         */
        override fun onClick(widget: View) {
            // 跳转到 URL 视图
            DRouter.build(url)
                .putExtra("webview_url", url)
                .start(activity)
        }
    }
    /**
     * The helpers hold no state; onAgreeClicked reaches the activity only through its parameter
     * and calls PreferenceStore save before goToMain, while onDisagreeClicked ignores its view and
     * only posts an ExitEvent.
     */
    companion object {

        /**
         * 将系统栏插图作为视图内边距的辅助方法
         */
        private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Pads the view by the system-bar insets: a 24 px status bar and a 48 px navigation
            // bar give padding (0, 24, 0, 48). The insets are returned unconsumed, so child views
            // still receive them.
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }

        /**
         * 处理协议"同意"按钮点击事件
         *
         * 当用户接受协议时：
         * 1. 保存接受状态
         * 2. 跳转到主应用程序界面
         *
         * @param activity 当前 Activity 实例
         * @param view 被点击的同意按钮
         */
        private fun onAgreeClicked(activity: ProtocolActivity, view: View) {
            // 标记协议已接受
            PreferenceStore.instance.save(activity, "protocol_agreed", true)
            // 跳转到主应用
            activity.goToMain()
        }

        /**
         * 处理协议"不同意"按钮点击事件
         *
         * 当用户拒绝协议时，通过 EventBus 请求应用程序关闭。
         *
         * @param view 被点击的不同意按钮
         */
        private fun onDisagreeClicked(view: View) {
            // 请求应用程序退出
            EventBus.getDefault().post(ExitEvent())
        }
    }
}
