/*
 * Contract the component must implement so HiltSectionFragment.inject() can inject a
 * BaseSectionFragment.
 */
package com.pritefen.section;

public interface SectionFragmentInjector {

    void injectSectionFragment(BaseSectionFragment fragment);
}
