package app.storelist;

import android.graphics.Color;

/**
 * One row of the store list: either an app or a group header, told apart by visibility.
 */
public final class AppEntry {
    public int id; // Identificativo
    public String titleEng; // Titolo in Inglese
    public String title; // Titolo
    public String description; // Descrizione breve
    public String url; // Sito web
    // Identificativi relativi agli store
    public String androidId; // Identificativo su Google Play Store
    public String osxId; // ID applicazione per MAC App Store
    public String windowsId; // ID applicazione per Microsoft Windows Store
    public String iosId; // ID applicazione per Apple App Store
    public String winPhoneId; // ID applicazione per Windows Phone
    public String kindleId; // ID applicazione per Amazon Store
    public int imageRes; // Risorsa immagine icona
    public int qrCodeRes; // Risorsa immagine QR-Code
    public int previewRes; // Risorsa immagine anteprima applicazione

    /**
     * For headers, parse replaces this with a color from its palette.
     */
    public int color = Color.WHITE;
    public boolean accessible = false;
    public boolean enabled = true;
    /**
     * AppListDialog ignores clicks on entries with 0.
     */
    public final int visibility; // 1 per le app, 0 per le intestazioni di gruppo

    public AppEntry() {
        visibility = 1;
    }

    /**
     * Group header: only the title is set, and -1 marks each image resource as absent.
     */
    public AppEntry(final String title) {
        titleEng = null;
        this.title = title;
        description = null;
        imageRes = -1;
        androidId = null;
        kindleId = null;
        iosId = null;
        winPhoneId = null;
        windowsId = null;
        qrCodeRes = -1;
        previewRes = -1;
        url = null;
        visibility = 0;
    }
}
