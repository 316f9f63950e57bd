/*
 * Records audio into memory and produces a WAV file from it. The constructor picks a lower output
 * rate for higher input rates and gets a reducer from CodecFactory. Every appended chunk is
 * reduced before it is stored in a synchronized list, up to a byte cap. toWavBytes joins the
 * chunks behind a 44-byte header and then writes the sizes, rate and format fields into that
 * header.
 */
package com.lanviza.audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class WavRecorder {
    /**
     * Cap on stored (already reduced) bytes; chunks after it is reached are dropped.
     */
    private static final int maxBufferBytes = 0x80000;
    private static final byte[] emptyHeader = {'R', 'I', 'F', 'F', 0, 0, 0, 0, 'W', 'A', 'V', 'E', 'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 'd', 'a', 't', 'a', 0, 0, 0, 0};
    /**
     * Holds reduced byte[] chunks in arrival order; clear and toWavBytes lock on it so they see a
     * consistent list.
     */
    private final List buffers;
    private int bitsPerSample;
    private int channels;
    private int bufferSizeHint;
    private int bufferedBytes = 0;
    private SampleReducer reducer = null;
    private float volume;
    private int reserved;
    private AudioConfig config;

    public WavRecorder(int audioSampleRate, int audioBitsPerSample, int audioChannels, int audioBufferSizeHint, float audioInitialVolume) {
        this.buffers = Collections.synchronizedList(new ArrayList());
        this.bitsPerSample = audioBitsPerSample;
        this.channels = audioChannels;
        this.bufferSizeHint = audioBufferSizeHint;
        this.volume = audioInitialVolume;
        this.config = new AudioConfig();
        this.config.inputSampleRate = audioSampleRate;
        this.config.outputSampleRate = audioSampleRate;
        this.config.bitsPerSample = audioBitsPerSample;
        this.config.channels = audioChannels;

        // downsample higher sample rates to decrease bitrate
        if (audioSampleRate > 22050) {
            // Above 22050 the target is a quarter of the rate (44100 becomes 11025), and above
            // 11025 it is half (16000 becomes 8000). Lower rates keep their rate.
            this.config.outputSampleRate = audioSampleRate >> 2;
        } else if (audioSampleRate > 11025) {
            this.config.outputSampleRate = audioSampleRate >> 1;
        }

        // chooseReducer may reset the output rate to the input rate, so the output rate is only
        // final after this call.
        this.reducer = CodecFactory.chooseReducer(this.config);
    }

    public final void setVolume(float audioVolume) {
        this.volume = audioVolume;
    }

    public final void appendBytes(byte[] data, int offset, int length) {
        // The cap is checked before adding, so the total can pass it by one chunk. After that,
        // every call returns without storing anything.
        if (this.bufferedBytes < maxBufferBytes) {
            byte[] reduced = this.reducer.reduce(data, offset, length);
            this.buffers.add(reduced);
            this.bufferedBytes += reduced.length;
            return;
        }

    }

    public final void appendShorts(short[] samples, int offset, int count) {
        // Each short becomes two bytes, low byte first. For example, 0x1234 is stored as 0x34 then
        // 0x12, matching little-endian 16-bit PCM.
        byte[] bytes = new byte[count << 1];
        int sampleIndex = 0;

        // little-endian 16-bit samples
        for (int byteIndex = 0; sampleIndex < count; ++sampleIndex) {
            int highIndex = byteIndex + 1;
            bytes[byteIndex] = (byte) samples[offset];
            byteIndex = highIndex + 1;
            bytes[highIndex] = (byte) (samples[offset] >> 8);
            ++offset;
        }

        this.appendBytes(bytes, 0, bytes.length);
    }

    public final int getInputSampleRate() {
        return this.config.inputSampleRate;
    }

    public final int getOutputSampleRate() {
        return this.config.outputSampleRate;
    }

    public final int getBitsPerSample() {
        return this.bitsPerSample;
    }

    public final int getChannels() {
        return this.channels;
    }

    public final int getBufferSizeHint() {
        return this.bufferSizeHint;
    }

    public final int getBufferedBytes() {
        return this.bufferedBytes;
    }

    public final float getVolume() {
        return this.volume;
    }

    public final void clear() {
        // The list and the counter are reset together under the same lock used by toWavBytes.
        synchronized (this.buffers) {
            this.buffers.clear();
            this.bufferedBytes = 0;
        }
    }

    private float computeDurationSeconds() {
        // Bytes are turned into sample frames by halving for stereo and halving again for 16-bit;
        // other values are not divided. For example, 22050 bytes of mono 16-bit audio at 11025 Hz
        // gives 1.0 second.
        int samples = this.bufferedBytes;
        if (this.channels == 2) {
            samples >>= 1;
        }

        if (this.bitsPerSample == 16) {
            samples >>= 1;
        }

        return (float) samples / (float) this.config.outputSampleRate;
    }

    public final byte[] toWavBytes() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The header goes in first with zeroed fields, which are filled in once the total length
        // is known.
        stream.write(emptyHeader);
        synchronized (this.buffers) {
            Iterator iterator = this.buffers.iterator();

            while (iterator.hasNext()) {
                byte[] chunk = (byte[]) iterator.next();
                stream.write(chunk, 0, chunk.length);
            }
        }

        byte[] wav = stream.toByteArray();
        int sampleRate = this.config.outputSampleRate;
        int byteRate = this.config.outputSampleRate * this.config.bitsPerSample * this.config.channels / 8;
        // RIFF size counts everything after its own 8-byte prefix. For 1000 data bytes the file is
        // 1044 bytes, so this is 1036 and the data size is 1000.
        int riffSize = wav.length - 8;
        int dataSize = wav.length - emptyHeader.length;
        // fill in the little-endian WAV header fields
        wav[4] = (byte) (riffSize);
        wav[5] = (byte) (riffSize >> 8);
        wav[6] = (byte) (riffSize >> 16);
        wav[7] = (byte) (riffSize >>> 24);
        // Sample rate and byte rate use the output rate, since the stored chunks are already
        // reduced. For mono 16-bit at 11025 Hz the byte rate is 22050.
        wav[22] = (byte) this.channels;
        wav[24] = (byte) (sampleRate);
        wav[25] = (byte) (sampleRate >> 8);
        wav[26] = (byte) (sampleRate >> 16);
        wav[27] = (byte) (sampleRate >>> 24);
        wav[28] = (byte) (byteRate);
        wav[29] = (byte) (byteRate >> 8);
        wav[30] = (byte) (byteRate >> 16);
        wav[31] = (byte) (byteRate >>> 24);
        // The block align is the bytes per frame, which is 2 for mono 16-bit.
        wav[32] = (byte) (this.channels * this.bitsPerSample / 8);
        wav[34] = (byte) (this.bitsPerSample);
        wav[35] = (byte) (this.bitsPerSample >> 8);
        wav[40] = (byte) (dataSize);
        wav[41] = (byte) (dataSize >> 8);
        wav[42] = (byte) (dataSize >> 16);
        wav[43] = (byte) (dataSize >>> 24);
        return wav;
    }
}
