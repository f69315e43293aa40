// Stand-in for FFmpegAndroid's FFmpeg (its bundled binaries run only on Android devices): hands the same
// arguments to the host's ffmpeg and reports its output lines and exit to the handler on the main looper.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static FFmpeg instance;

    private Process process;

    private FFmpeg() {
    }

    /**
     * The context is ignored in this stub; the library keeps it to find its own binary.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public synchronized boolean killRunningProcesses() {
        if (process == null || !process.isAlive()) {
            return false;
        }
        process.destroy();
        return true;
    }

    public synchronized void execute(String[] cmd, ExecuteBinaryResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        if (process != null && process.isAlive()) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        }
        handler.onStart();
        List<String> command = new ArrayList<>();
        // Runs whatever ffmpeg is on the host PATH, where the library runs its own binary, copied
        // into the app's files directory by loadBinary.
        command.add("ffmpeg");
        command.addAll(Arrays.asList(cmd));
        try {
            process = new ProcessBuilder(command)
                    .redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .start();
        } catch (IOException e) {
            process = null;
            post(new Reply(handler, Reply.FAILURE, e.toString()));
            return;
        }
        new OutputReader(process, handler).start();
    }

    private static void post(Runnable reply) {
        new Handler(Looper.getMainLooper()).post(reply);
    }

    private static class OutputReader extends Thread {
        private final Process process;
        private final ExecuteBinaryResponseHandler handler;

        OutputReader(Process process, ExecuteBinaryResponseHandler handler) {
            this.process = process;
            this.handler = handler;
        }

        @Override
        public void run() {
            StringBuilder output = new StringBuilder();
            int exitCode;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    post(new Reply(handler, Reply.PROGRESS, line));
                }
                exitCode = process.waitFor();
            } catch (IOException | InterruptedException e) {
                output.append(e).append('\n');
                exitCode = -1;
            }
            post(new Reply(handler, exitCode == 0 ? Reply.SUCCESS : Reply.FAILURE, output.toString()));
        }
    }

    private static class Reply implements Runnable {
        static final int PROGRESS = 0;
        static final int SUCCESS = 1;
        static final int FAILURE = 2;

        private final ExecuteBinaryResponseHandler handler;
        private final int kind;
        private final String text;

        Reply(ExecuteBinaryResponseHandler handler, int kind, String text) {
            this.handler = handler;
            this.kind = kind;
            this.text = text;
        }

        @Override
        public void run() {
            if (kind == PROGRESS) {
                handler.onProgress(text);
                return;
            }
            if (kind == SUCCESS) {
                handler.onSuccess(text);
            } else {
                handler.onFailure(text);
            }
            handler.onFinish();
        }
    }
}
