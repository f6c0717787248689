// Stand-in for the Baidu OCR SDK's IDCardResult. The stand-in's recognition reads the fields from a
// UTF-8 text file beside the picture (the picture's path plus ".txt"), one key=value a line, e.g.
// name=..., address=..., idNumber=... for the front; issueAuthority=..., signDate=...,
// expiryDate=... for the back. toString() gives them as key=value joined by ",".
package com.baidu.ocr.sdk.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

public class IDCardResult {
    private final String idCardSide;
    private final Map<String, String> fields = new LinkedHashMap<>();

    /** Stand-in plumbing, used by the OCR stand-in: fails when the text file is missing or has no field. */
    public IDCardResult(IDCardParams params) throws IOException {
        idCardSide = params.idCardSide;
        File text = new File(params.imageFile.getPath() + ".txt");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(text), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq > 0) fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        if (fields.isEmpty()) throw new IOException("no text recognised in " + params.imageFile.getName());
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("idCardSide=" + idCardSide);
        for (Map.Entry<String, String> e : fields.entrySet()) b.append(',').append(e.getKey()).append('=').append(e.getValue());
        return b.toString();
    }
}
