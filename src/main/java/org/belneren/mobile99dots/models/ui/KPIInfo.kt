package org.belneren.mobile99dots.models.ui

/*
* KPI information for particular entity
* */
data class KPIInfo(
        val kpiId: String,
        val kpiName: String
)
