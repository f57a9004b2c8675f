/*
 * Fixed table of privacy policy entries, each holding an owner, a display title and a web address.
 * The constructor is private, so entries can be created only inside this class.
 */
package app.privacy;

public final class PrivacyPolicies {
    public static final PolicyEntry[] ENTRIES = {
            new PolicyEntry("Google LLC", "Google Privacy Policy", "https://policies.google.com/privacy"),
            new PolicyEntry("Amazon.com Inc.", "Amazon Privacy Policy", "https://advertising.amazon.com/ad-specs/en/policy/gdpr"),
            new PolicyEntry("Twitter Inc.", "MoPub by Twitter Privacy Policy", "https://www.mopub.com/legal/privacy")};

    public static class PolicyEntry {

        public final String owner;
        public final String title;
        public final String url;

        private PolicyEntry(String owner, String title, String url) {
            this.owner = owner;
            this.title = title;
            this.url = url;
        }
    }
}
