/*
 * Lets a web page switch audio output between the loudspeaker and the earpiece receiver.
 * jsmethod_switchType reads the "type" parameter, and setAudioStreamType fetches the shared
 * AudioManager field on first use before setting speakerphone, mode and stream volume.
 */
package com.dorrobex.switchLoudspeaker

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.text.TextUtils
import com.dorrobex.switchLoudspeaker.Utils.MouleUtil
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModule
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext

class SwitchSpeakerKTModule(webView: UZWebView) : UZModule(webView) {
    var audioManager: AudioManager? = null
    fun jsmethod_test(uzModuleContext: UZModuleContext) {
        MouleUtil.succes(uzModuleContext)
    }

    fun jsmethod_switchType(uzModuleContext: UZModuleContext) {
        // Any value other than exactly "loudspeaker", including a missing type, selects the
        // receiver path.
        val type = uzModuleContext.optString("type", "receiver")
        val isLoudspeaker = TextUtils.equals("loudspeaker", type)
        setAudioStreamType(isLoudspeaker)
    }

    fun setAudioStreamType(speaker: Boolean) {
        initAudioManager()
        if (speaker) {
            audioManager!!.isSpeakerphoneOn = true
            audioManager!!.mode = AudioManager.MODE_NORMAL
            // Sets the system stream to its current volume with flags 0, so no volume UI is shown.
            audioManager!!.setStreamVolume(
                AudioManager.STREAM_SYSTEM,
                audioManager!!.getStreamVolume(AudioManager.STREAM_SYSTEM),
                0
            )
        } else {
            audioManager!!.isSpeakerphoneOn = false
            // API 21 and up use MODE_IN_COMMUNICATION and older devices use MODE_IN_CALL; both
            // branches raise voice-call volume to its maximum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                audioManager!!.mode = AudioManager.MODE_IN_COMMUNICATION
                audioManager!!.setStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    audioManager!!.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                    0
                )
            } else {
                audioManager!!.mode = AudioManager.MODE_IN_CALL
                audioManager!!.setStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    audioManager!!.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                    0
                )
            }
        }
    }

    private fun initAudioManager() {
        // Only the first call looks up the service, so later calls reuse the same instance.
        if (audioManager == null) {
            audioManager = context().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
    }
}
