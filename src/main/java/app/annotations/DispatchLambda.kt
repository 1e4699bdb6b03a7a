package annotations

