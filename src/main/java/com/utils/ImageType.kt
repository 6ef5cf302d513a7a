/*
 * A fixed set of named image categories. Each constant's ordinal follows its position, so
 * reordering changes the ordinals.
 */
package com.utils

enum class ImageType {

    Profile, Dealer, SfFakePart, ApplyLeave, LMSCustomerDetails, SOCaseDetail, VisitDetails, DsdDistCheckin, WeeklyReport, SFCheckin, VisitOffice, VisitRetailer, VisitDsd, VisitDistributor, VisitSF, VisitProspect, GSTN, PAN, ProspectCheckin, ServiceCall, IspRetailerSales, Prospect, FakeSpare, ServiceFeedback, CustomerProductImage, SCAOutsideSurveyImage,
    SCAInsideSurveyImage, DlrSchemeInvoiceImg

}
