/*
 * Stateless helpers. The private decimal method parses amounts into BigDecimal, and the format
 * methods print them with or without trailing zeros. Others hash text to hex MD5, mask phone
 * numbers and copy text to the clipboard with a confirming toast. A record's data and audio files
 * become OkHttp multipart parts for upload.
 */
package com.dl.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Amounts, digests, masking, the clipboard and upload parts. */
public class DataUtil {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.success("已复制");
    }

    /** An amount with two decimals, rounded half up; what is not a number reads 0.00. */
    public static String format2Decimals(String amount) {
        return decimal(amount).toPlainString();
    }

    /** As format2Decimals without trailing zeros: 12.50 reads 12.5, 12.00 reads 12. */
    public static String format2DecimalsWithout(String amount) {
        // stripTrailingZeros can give exponent form, which toPlainString undoes: 1200.00 strips to
        // 1.2E+3 and prints as 1200.
        BigDecimal d = decimal(amount).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    private static BigDecimal decimal(String amount) {
        try {
            // Spaces around the text are allowed, and exponent input parses too: 1e3 reads
            // 1000.00, and 12.345 rounds to 12.35.
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String getMD5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // %02x prints each byte as its unsigned value in two digits, so the 16 digest bytes
            // become 32 characters.
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 13812345678 reads 138****5678; a shorter text is returned as it is. */
    public static String hideMobilePhone4(String mobile) {
        if (mobile == null || mobile.length() < 11) return mobile;
        // Keeps the first three characters and everything from index 7 on, and puts four asterisks
        // in place of indexes 3 to 6.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** The record's data file (part fetalFile) and its sound (part audioFile). */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(File dataFile, File audioFile) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(filesToMultipartBodyPartsA(dataFile));
        parts.add(filesToMultipartBodyPartsB(audioFile));
        return parts;
    }

    public static MultipartBody.Part filesToMultipartBodyPartsA(File dataFile) {
        return part("fetalFile", dataFile, "application/json");
    }

    public static MultipartBody.Part filesToMultipartBodyPartsB(File audioFile) {
        // The media type follows the file name: only a name ending in lower-case .wav is sent as
        // audio/wav, and any other as audio/mpeg.
        return part("audioFile", audioFile, audioFile.getName().endsWith(".wav") ? "audio/wav" : "audio/mpeg");
    }

    private static MultipartBody.Part part(String name, File file, String type) {
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse(type), file));
    }
}
