/*
 * Drives the module under Robolectric as the app engine would: each call finds jsmethod_<name> by
 * reflection and passes it a UZModuleContext built from JSON parameters and a callback. One class
 * runs a method named by system properties and prints the audio state; the other checks the status
 * answer and the audio routing.
 */
package com.dorrobex.switchLoudspeaker

import android.media.AudioManager.*
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The engine's part: load the module, call its jsmethod_<name>.
fun load() = SwitchSpeakerKTModule(UZWebView(RuntimeEnvironment.getApplication()))

/**
 * Returns the module itself, so a test can chain another call or read its audio manager
 * afterwards.
 */
fun SwitchSpeakerKTModule.call(method: String, params: String = "{}", callback: (JSONObject) -> Unit = {}) = apply {
    javaClass.getMethod("jsmethod_$method", UZModuleContext::class.java).invoke(this, UZModuleContext(params, callback))
}

@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun start() {
        load().call(System.getProperty("method"), System.getProperty("params", "{}")) { println(it) }.audioManager?.run {
            println("speakerphone $isSpeakerphoneOn, mode $mode, voice-call volume ${getStreamVolume(STREAM_VOICE_CALL)}")
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class SwitchSpeakerKTModuleTest {
    @Test
    fun testAnswersStatusTrue() {
        var answer = JSONObject()
        load().call("test") { answer = it }
        assertTrue(answer.getBoolean("status"))
    }

    @Test
    fun switchTypeRoutesAudio() {
        val module = load().call("switchType", """{"type":"loudspeaker"}""")
        module.audioManager!!.run {
            assertTrue(isSpeakerphoneOn)
            assertEquals(MODE_NORMAL, mode)
            // With empty parameters, the test expects the speaker off, communication mode and the
            // voice-call stream at maximum volume.
            module.call("switchType")
            assertFalse(isSpeakerphoneOn)
            assertEquals(MODE_IN_COMMUNICATION, mode)
            assertEquals(getStreamMaxVolume(STREAM_VOICE_CALL), getStreamVolume(STREAM_VOICE_CALL))
        }
    }
}
