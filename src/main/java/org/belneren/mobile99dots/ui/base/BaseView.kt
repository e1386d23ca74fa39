/*
 * Marker type for views that presenters attach to; it declares no members.
 */
package org.belneren.mobile99dots.ui.base

interface BaseView
