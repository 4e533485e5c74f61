package org.pelsavex.droid.twa;

import java.util.Locale;

public class SecurityInfo extends Pooling<SecurityInfo> {

    private static final String TAG = SecurityInfo.class.getSimpleName();
    private String temp;
    private String source;

    // security

    public boolean open;

    public boolean wpa2;

    public boolean wpa;

    public boolean wep;

    // crypto

    public boolean ccmp;

    public boolean tkip;

    public boolean psk;

    public boolean eap;

    public boolean ess;

    public boolean ibss;

    public boolean ble;

    // authentication

    public boolean preauth;

    public boolean wps;

    // Unknown capabilities - used for debugging

    private String unknown;

    /**
     * Parse and set security info.
     */
    public void setSource(String capabilities) {
        source = capabilities;
        // Brackets, hyphens and plus signs become spaces, and a trailing space is added:
        // "[WPA-PSK-TKIP+CCMP][ESS]" gives " WPA PSK TKIP CCMP  ESS  ".
        temp = capabilities.replaceAll("[\\[\\]\\-\\+]", " ").toUpperCase(Locale.US) + " ";

        // source: [WPA-PSK-TKIP+CCMP][WPA2-PSK-TKIPCCMP][ESS]
        // WPA2 must be checked before WPA, since WPA is its prefix
        wpa2 = check("WPA2");
        wpa = check("WPA");
        wep = check("WEP");

        // The tests are substring matches, so "TKIPCCMP" still sets both tkip and ccmp.
        ccmp = check("CCMP");
        tkip = check("TKIP");
        psk = check("PSK");
        preauth = check("PREAUTH");
        wps = check("WPS");
        eap = check("EAP");
        ess = check("ESS"); // extended service set
        ibss = check("IBSS"); // ibss, one-to-one(, adhoc)
        ble = check("BLE"); // Bluetooth Low Energy (BLE)

        temp = temp.trim();
        // Whatever no check removed is reported and kept as unknown. An empty capabilities string
        // leaves nothing, sets no flag and makes open true.
        if (!"".equals(temp)) {
            Analytics.error(String.format("Unrecognized security info: '%s'\nSource: '%s'", temp, source));
        }
        unknown = temp.trim();

        // ESS is the infrastructure mode, not a security, so "[ESS]" alone gives open == true.
        open = !(wpa || wpa2 || wep);
    }

    /**
     * Check {@link String} in security source and replace it from there.
     */
    private boolean check(String test) {
        // Every occurrence is blanked, so later checks cannot match inside an earlier token.
        boolean out = temp.contains(test);
        temp = temp.replace(test, " ");
        return out;
    }

    /**
     * Get source information.
     */
    public String getSource() {
        return source;
    }

    /**
     * Get human readable security.
     */
    public String getSecurity() {
        String out = "";
        // Joined with "/" in WEP, WPA, WPA2 order, e.g. "WPA/WPA2". The result is empty when open
        // is false and none of these is set.
        out += (wep ? ((!out.isEmpty() ? "/" : "") + "WEP") : "");
        out += (wpa ? ((!out.isEmpty() ? "/" : "") + "WPA") : "");
        out += (wpa2 ? ((!out.isEmpty() ? "/" : "") + "WPA2") : "");
        if (out.isEmpty())
            out += (open ? Shared.getString(R.string.item_security_open) : "");
        return out;
    }

    public String getCrypto() {
        String out = "";
        out += (ess ? ((!out.isEmpty() ? " " : "") + "ESS") : "");
        out += (ibss ? ((!out.isEmpty() ? " " : "") + "IBSS") : "");
        out += (psk ? ((!out.isEmpty() ? " " : "") + "PSK") : "");
        out += (eap ? ((!out.isEmpty() ? " " : "") + "EAP") : "");
        // Both ciphers render as one "TKIP+CCMP", e.g. "ESS PSK TKIP+CCMP".
        if (tkip && ccmp) {
            out += (tkip ? ((!out.isEmpty() ? " " : "") + "TKIP+CCMP") : "");
        } else {
            out += (tkip ? ((!out.isEmpty() ? " " : "") + "TKIP") : "");
            out += (ccmp ? ((!out.isEmpty() ? " " : "") + "CCMP") : "");
        }
        out += (ble ? ((!out.isEmpty() ? " " : "") + "BLE") : "");
        return out;
    }

    /**
     * Get human readable authentication.
     */
    public String getAuth() {
        String out = "";
        out += (preauth ? ((!out.isEmpty() ? " " : "") + "preauth") : "");
        out += (wps ? ((!out.isEmpty() ? " " : "") + "WPS") : "");
        return out;
    }

    /**
     * Get human readable unknown security capabilities.
     */
    public String getUnknown() {
        return unknown;
    }

    /**
     * Get human readable security, crypto and authentication in one line together.
     */
    @Override
    public String toString() {
        String out = getSecurity();

        String crp = getCrypto();
        out += (!crp.isEmpty() ? ((!out.isEmpty() ? " " : "") + crp) : "");

        String atn = getAuth();
        out += (!atn.isEmpty() ? ((!out.isEmpty() ? " " : "") + atn) : "");

        return out;
    }
}
