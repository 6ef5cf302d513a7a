package backend;

/**
 * Stands in for the target, scheme and performance services of MobileService.asmx (part P09):
 * a dealer's scheme invoices of a year and FOC scheme achievements of a month are listed from
 * what is stored (stubs/server/data/schemeInvoices.json, schemeAchievements.json, or added).
 */
class P09Endpoints {

    static void register(final BackendStub stub) {
        stub.lists("getSchemePerformance", "schemeInvoices", "invoiceList");
        stub.lists("SchemeAchievementView", "schemeAchievements", "SchemeAchievementDetails");
    }
}
