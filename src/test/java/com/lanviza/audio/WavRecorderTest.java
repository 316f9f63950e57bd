package com.lanviza.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;

public class WavRecorderTest {

    @Test
    public void pcmAt44kHz16BitBecomesA11kHzWav() throws Exception {
        WavRecorder recorder = new WavRecorder(44100, 16, 1, 4096, 1f);
        short[] samples = new short[400];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) (i * 100 - 20000);
        }
        recorder.appendShorts(samples, 0, 200);
        recorder.appendShorts(samples, 200, 200);

        byte[] wav = recorder.toWavBytes();
        AudioInputStream stream = AudioSystem.getAudioInputStream(new ByteArrayInputStream(wav));
        AudioFormat format = stream.getFormat();
        assertEquals(11025f, format.getSampleRate(), 0f);
        assertEquals(16, format.getSampleSizeInBits());
        assertEquals(1, format.getChannels());
        assertEquals(2, format.getFrameSize());
        assertEquals(100, stream.getFrameLength());
        assertEquals(wav.length - 8, (wav[4] & 0xff) | (wav[5] & 0xff) << 8);

        byte[] data = stream.readAllBytes();
        assertEquals(200, data.length);
        // every fourth sample is kept, little-endian
        assertEquals(samples[396], (short) ((data[198] & 0xff) | data[199] << 8));
    }

    @Test
    public void stereoPcmAt44kHzKeepsItsRate() throws Exception {
        WavRecorder recorder = new WavRecorder(44100, 16, 2, 4096, 1f);
        recorder.appendShorts(new short[400], 0, 400);

        AudioInputStream stream = AudioSystem.getAudioInputStream(new ByteArrayInputStream(recorder.toWavBytes()));
        // every sample is kept, so the header states the recorded rate
        assertEquals(44100f, stream.getFormat().getSampleRate(), 0f);
        assertEquals(200, stream.getFrameLength());
    }

    @Test
    public void eightBitPcmKeepsItsLastSample() throws Exception {
        WavRecorder recorder = new WavRecorder(22050, 8, 1, 4096, 1f);
        recorder.appendBytes(new byte[]{9, 1, 2, 3, 4, 5, 6, 7, 8}, 1, 8);
        byte[] wav = recorder.toWavBytes();
        assertArrayEquals(new byte[]{1, 3, 5, 7}, java.util.Arrays.copyOfRange(wav, 44, wav.length));
        assertEquals(1, wav[32]);
    }
}
