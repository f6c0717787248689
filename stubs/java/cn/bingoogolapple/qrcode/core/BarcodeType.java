// Stand-in for BGAQRCode's BarcodeType (cn.bingoogolapple.qrcode.core): which codes to decode.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL
}
