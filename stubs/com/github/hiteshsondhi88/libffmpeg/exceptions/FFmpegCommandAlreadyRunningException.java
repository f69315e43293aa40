// Stand-in for FFmpegAndroid's FFmpegCommandAlreadyRunningException (its binaries run only on Android).
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {

    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
