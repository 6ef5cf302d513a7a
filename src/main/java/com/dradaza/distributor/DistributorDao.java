package com.dradaza.distributor;

import java.util.List;

// Data access for the DistributorOffline table.
public interface DistributorDao {

    /**
     * Matches the category column exactly; a null code binds SQL NULL, and "category = NULL"
     * matches no row.
     */
    List<OfflineRecord> findByCategory(String categoryCode);

    void insertAll(OfflineRecord... distOfflines);

    // Prefix match on distributor id or name, case-insensitive.
    List<OfflineRecord> searchByName(String searchKey);

    /**
     * Deletes every row in the DistributorOffline table.
     */
    void clear();
}
