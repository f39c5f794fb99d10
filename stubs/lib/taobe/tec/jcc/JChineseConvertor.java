/*
 * Stand-in for JChineseConvertor (taobe.tec.jcc), written from the app's calls: converts between
 * simplified and traditional Chinese through opencc4j (com.github.houbb:opencc4j), whose
 * dictionaries ship in its jar.
 */
package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

public class JChineseConvertor {

    private static JChineseConvertor instance;

    private JChineseConvertor() {
    }

    /** The first call loads the dictionaries; IOException when they cannot be read. */
    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            try {
                ZhConverterUtil.toTraditional("\u4e66");
            } catch (RuntimeException e) {
                throw new IOException("opencc4j dictionaries not readable", e);
            }
            instance = new JChineseConvertor();
        }
        return instance;
    }

    /** Simplified to traditional. */
    public String s2t(String text) {
        return text == null ? null : ZhConverterUtil.toTraditional(text);
    }

    /** Traditional to simplified. */
    public String t2s(String text) {
        return text == null ? null : ZhConverterUtil.toSimple(text);
    }
}
