package app.bralavio.ui

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.view.Surface
import com.abedelazizshe.lightcompressorlibrary.CompressionProgressListener
import video.config.Configuration
import video.quality.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.video.Result
import java.io.File
import java.nio.ByteBuffer

/**
 * Compresses the video behind srcUri (or srcPath) into an MP4 file at destination. The video track
 * is decoded straight into the input surface of an H.264 encoder at a bitrate set by the
 * configuration's quality (frames above its frame rate are dropped), and the audio track is copied
 * as it is. With the minimum bitrate check on, a video of at most MIN_BITRATE is not re-encoded.
 * When re-encoding is skipped or fails (no suitable codec), the tracks are copied into the MP4 file
 * unchanged, so the caller's size limit decides whether it may be sent. streamableFile, when given,
 * receives a copy of the result.
 */
class VideoTranscoder {

    fun compress(
        context: Context,
        srcUri: Uri?,
        srcPath: String?,
        destination: String,
        streamableFile: String?,
        configuration: Configuration,
        listener: CompressionProgressListener,
    ): Result {
        if (srcUri == null && srcPath == null) return Result(false, "No source given")
        val openSource: () -> MediaExtractor = {
            MediaExtractor().apply {
                if (srcUri != null) setDataSource(context, srcUri, null) else setDataSource(srcPath!!)
            }
        }
        val transcoded = try {
            transcode(openSource, destination, configuration, listener)
        } catch (e: Exception) {
            false
        }
        val result = if (transcoded) Result(true, null) else remux(openSource, destination, listener)
        if (result.success) {
            streamableFile?.let { File(destination).copyTo(File(it), overwrite = true) }
            listener.onProgressChanged(100f)
        }
        return result
    }

    /**
     * Returns false when the video is left for a plain copy (under the minimum bitrate, or no video
     * track); throws when a codec fails.
     */
    private fun transcode(
        openSource: () -> MediaExtractor,
        destination: String,
        configuration: Configuration,
        listener: CompressionProgressListener,
    ): Boolean {
        val extractor = openSource()
        var decoder: MediaCodec? = null
        var encoder: MediaCodec? = null
        var inputSurface: Surface? = null
        var muxer: MediaMuxer? = null
        var muxerStarted = false
        try {
            val videoTrack = findTrack(extractor, "video/") ?: return false
            val audioTrack = findTrack(extractor, "audio/")
            val inputFormat = extractor.getTrackFormat(videoTrack)
            val width = inputFormat.getInteger(MediaFormat.KEY_WIDTH)
            val height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT)
            val durationUs = if (inputFormat.containsKey(MediaFormat.KEY_DURATION)) inputFormat.getLong(MediaFormat.KEY_DURATION) else 0L
            val sourceBitrate = if (inputFormat.containsKey(MediaFormat.KEY_BIT_RATE)) inputFormat.getInteger(MediaFormat.KEY_BIT_RATE) else DEFAULT_SOURCE_BITRATE
            if (configuration.isMinBitrateCheckEnabled && sourceBitrate <= MIN_BITRATE) return false

            val targetBitrate = configuration.videoBitrate ?: (sourceBitrate * bitrateFactor(configuration.quality)).toInt()
            val frameRate = configuration.frameRate ?: DEFAULT_FRAME_RATE
            val outputFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
                setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                setInteger(MediaFormat.KEY_BIT_RATE, targetBitrate.coerceAtLeast(MIN_TARGET_BITRATE))
                setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL)
            }
            val enc = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            encoder = enc
            enc.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            val surface = enc.createInputSurface().also { inputSurface = it }
            enc.start()
            val dec = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME)!!)
            decoder = dec
            dec.configure(inputFormat, surface, null, 0)
            dec.start()

            val mux = MediaMuxer(destination, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            muxer = mux
            if (inputFormat.containsKey(KEY_ROTATION)) mux.setOrientationHint(inputFormat.getInteger(KEY_ROTATION))
            extractor.selectTrack(videoTrack)

            val frameIntervalUs = 1_000_000L / frameRate
            var nextFrameUs = 0L
            var inputDone = false
            var decoderDone = false
            var encoderDone = false
            var muxVideoTrack = -1
            var muxAudioTrack = -1
            val info = MediaCodec.BufferInfo()
            while (!encoderDone) {
                if (!inputDone) {
                    val inIndex = dec.dequeueInputBuffer(TIMEOUT_US)
                    if (inIndex >= 0) {
                        val buffer = dec.getInputBuffer(inIndex)!!
                        val size = extractor.readSampleData(buffer, 0)
                        if (size < 0) {
                            dec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            dec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                if (!decoderDone) {
                    val outIndex = dec.dequeueOutputBuffer(info, TIMEOUT_US)
                    if (outIndex >= 0) {
                        val render = info.size > 0 && info.presentationTimeUs >= nextFrameUs
                        if (render) nextFrameUs = info.presentationTimeUs + frameIntervalUs
                        dec.releaseOutputBuffer(outIndex, render)
                        if (durationUs > 0) {
                            listener.onProgressChanged((info.presentationTimeUs * 100f / durationUs).coerceIn(0f, 99f))
                        }
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            enc.signalEndOfInputStream()
                            decoderDone = true
                        }
                    }
                }
                var encIndex = enc.dequeueOutputBuffer(info, TIMEOUT_US)
                while (encIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (encIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        muxVideoTrack = mux.addTrack(enc.outputFormat)
                        if (audioTrack != null) muxAudioTrack = mux.addTrack(extractor.getTrackFormat(audioTrack))
                        mux.start()
                        muxerStarted = true
                    } else if (encIndex >= 0) {
                        val encoded = enc.getOutputBuffer(encIndex)!!
                        val isConfig = info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0
                        if (!isConfig && info.size > 0 && muxerStarted) {
                            encoded.position(info.offset)
                            encoded.limit(info.offset + info.size)
                            mux.writeSampleData(muxVideoTrack, encoded, info)
                        }
                        enc.releaseOutputBuffer(encIndex, false)
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            encoderDone = true
                            break
                        }
                    }
                    encIndex = enc.dequeueOutputBuffer(info, TIMEOUT_US)
                }
            }
            if (!muxerStarted) return false
            if (audioTrack != null && muxAudioTrack >= 0) copyTrack(openSource, audioTrack, mux, muxAudioTrack)
            mux.stop()
            return true
        } finally {
            extractor.release()
            runCatching { decoder?.stop() }
            runCatching { decoder?.release() }
            runCatching { encoder?.stop() }
            runCatching { encoder?.release() }
            runCatching { inputSurface?.release() }
            runCatching { muxer?.release() }
        }
    }

    /**
     * Copies the video and audio tracks into the MP4 file at destination sample by sample.
     */
    private fun remux(
        openSource: () -> MediaExtractor,
        destination: String,
        listener: CompressionProgressListener,
    ): Result {
        var extractor: MediaExtractor? = null
        var muxer: MediaMuxer? = null
        return try {
            val source = openSource()
            extractor = source
            val mux = MediaMuxer(destination, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            muxer = mux
            val trackMap = HashMap<Int, Int>()
            var durationUs = 0L
            for (i in 0 until source.trackCount) {
                val format = source.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                source.selectTrack(i)
                trackMap[i] = mux.addTrack(format)
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = maxOf(durationUs, format.getLong(MediaFormat.KEY_DURATION))
                }
                if (mime.startsWith("video/") && format.containsKey(KEY_ROTATION)) {
                    mux.setOrientationHint(format.getInteger(KEY_ROTATION))
                }
            }
            if (trackMap.isEmpty()) return Result(false, "No video or audio track found")
            mux.start()
            val buffer = ByteBuffer.allocate(maxSampleSize(source, trackMap.keys))
            val info = MediaCodec.BufferInfo()
            while (true) {
                val size = source.readSampleData(buffer, 0)
                if (size < 0) break
                val track = trackMap[source.sampleTrackIndex]
                if (track != null) {
                    info.set(0, size, source.sampleTime, sampleFlags(source))
                    mux.writeSampleData(track, buffer, info)
                    if (durationUs > 0) {
                        listener.onProgressChanged((source.sampleTime * 100f / durationUs).coerceIn(0f, 99f))
                    }
                }
                source.advance()
            }
            mux.stop()
            Result(true, null)
        } catch (e: Exception) {
            Result(false, e.message ?: e.toString())
        } finally {
            extractor?.release()
            runCatching { muxer?.release() }
        }
    }

    private fun copyTrack(openSource: () -> MediaExtractor, track: Int, muxer: MediaMuxer, muxerTrack: Int) {
        val source = openSource()
        try {
            source.selectTrack(track)
            val buffer = ByteBuffer.allocate(maxSampleSize(source, setOf(track)))
            val info = MediaCodec.BufferInfo()
            while (true) {
                val size = source.readSampleData(buffer, 0)
                if (size < 0) break
                info.set(0, size, source.sampleTime, sampleFlags(source))
                muxer.writeSampleData(muxerTrack, buffer, info)
                source.advance()
            }
        } finally {
            source.release()
        }
    }

    private fun findTrack(extractor: MediaExtractor, mimePrefix: String): Int? =
        (0 until extractor.trackCount).firstOrNull {
            extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith(mimePrefix) == true
        }

    private fun maxSampleSize(extractor: MediaExtractor, tracks: Set<Int>): Int =
        tracks.maxOfOrNull { track ->
            val format = extractor.getTrackFormat(track)
            if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 0
        }?.coerceAtLeast(DEFAULT_BUFFER_SIZE) ?: DEFAULT_BUFFER_SIZE

    /**
     * The extractor's sample flags (sync, partial frame) as the muxer takes them.
     */
    @SuppressLint("WrongConstant")
    private fun sampleFlags(extractor: MediaExtractor): Int = extractor.sampleFlags

    private fun bitrateFactor(quality: VideoQuality): Float = when (quality) {
        VideoQuality.VERY_LOW -> 0.1f
        VideoQuality.MEDIUM -> 0.3f
    }

    private companion object {
        const val KEY_ROTATION = "rotation-degrees"
        const val TIMEOUT_US = 10_000L
        const val DEFAULT_BUFFER_SIZE = 1024 * 1024
        const val DEFAULT_FRAME_RATE = 30
        const val I_FRAME_INTERVAL = 2
        const val MIN_BITRATE = 2_000_000
        const val MIN_TARGET_BITRATE = 200_000
        const val DEFAULT_SOURCE_BITRATE = 8_000_000
    }
}
