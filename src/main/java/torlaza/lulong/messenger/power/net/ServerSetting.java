/*
 * Rewrites hard-coded URLs to point at the server named by the lulong.server system property,
 * keeping everything after the authority.
 */
package torlaza.lulong.messenger.power.net;

import java.net.URI;

/**
 * 服务器地址设置：系统属性 lulong.server（如 http://127.0.0.1:8765）设置后，
 * 代码中写定的服务器地址的协议、主机和端口都换成它，路径和参数保持不变。
 */
public class ServerSetting {

    public static final String PROPERTY = "lulong.server";

    public static String apply(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        URI target = URI.create(url);
        String rest = url.substring(url.indexOf(target.getRawAuthority()) + target.getRawAuthority().length());
        // Trailing slashes are trimmed from the server value, because rest already begins with the
        // path's own slash when the URL has a path.
        return server.replaceAll("/+$", "") + rest;
    }
}
