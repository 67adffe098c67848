package nl.garnolin.mcdpg.amalia.util.platform.viewbinding
